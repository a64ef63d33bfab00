package app.ui.infinitescroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.rentenix.R

/** Adapter that repeats the given [R.drawable] resources infinitely */
class InfiniteImageAdapter(private val itemLayoutResId: Int) : RecyclerView.Adapter<InfiniteImageAdapter.ImageViewHolder>() {

    /**
     * Each entry is a drawable resource id.
     */
    private val images = mutableListOf<Int /* R.drawable */>()

    /** Replaces all [R.drawable] and refreshes the On-Screen Images inside this Adapter.
     * @param images List containing [R.drawable] references */
    fun setImages(images: List<Int /* R.drawable */>) {
        this.images.clear()
        this.images.addAll(images)
        // The item count can jump between 0 and Int.MAX_VALUE, so the whole data set is reported
        // as changed.
        notifyDataSetChanged()
    }

    /**
     * Position wraps around the list, so with 3 images position 7 shows index 1.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) =
        holder.imageView.setImageResource(images[position % images.size])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // Not attached here, because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(itemLayoutResId, parent, false)
        return ImageViewHolder(view)
    }

    // No items until images are set, otherwise binding would divide by zero
    override fun getItemCount() = if (images.isEmpty()) 0 else Int.MAX_VALUE

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout must contain an ImageView with this id, or creating the holder
         * fails.
         */
        val imageView: ImageView = view.findViewById(R.id.infiniteScrollImage)
    }
}
