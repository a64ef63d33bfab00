/*
 * Room row for the user table, where isPushOn defaults to true.
 */
package app.exchange.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
data class UserEntity(val isPushOn: Boolean = true) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @PrimaryKey
    var badgeCount: Int = 0
}
