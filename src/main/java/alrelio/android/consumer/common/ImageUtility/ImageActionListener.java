/*
 * Callback pair reporting that the image at a given list position was removed or added.
 */
package alrelio.android.consumer.common.ImageUtility;

public interface ImageActionListener {
    void onImageRemoved(int position);

    void onImageAdded(int position);
}
