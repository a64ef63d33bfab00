package settings.repository

/**
 * The data migration run when the app version changes.
 */
interface VersionMigrationService {
    fun migrate()
}
