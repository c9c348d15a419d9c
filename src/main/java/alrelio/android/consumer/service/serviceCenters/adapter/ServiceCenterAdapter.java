/*
 * RecyclerView adapter that shows a list of ServiceCenter rows, each in a ServiceCenterVH. The
 * interactive flag and both listeners are handed unchanged to every holder it creates. Because it
 * extends the raw Adapter, onBindViewHolder casts to ServiceCenterVH, which holds because
 * onCreateViewHolder only ever returns that type.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.ItemClickListenerWithPosition;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public class ServiceCenterAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, so the adapter always reads the caller's current contents.
     */
    private final ArrayList<ServiceCenter> centers;
    private final boolean interactive;
    private ItemClickListenerWithPosition itemClickListener;
    private ServiceCenterActionListener actionListener;


    public ServiceCenterAdapter(ArrayList<ServiceCenter> centers, boolean interactive,
                                ItemClickListenerWithPosition listener, ServiceCenterActionListener actionListener) {
        this.centers = centers;
        this.interactive = interactive;
        this.itemClickListener = listener;
        this.actionListener = actionListener;
    }

    public ServiceCenterVH createServiceCenterVH(final ViewGroup v, int viewtype) {
        // Inflating with a null parent means the layout_width and layout_height set on the item
        // layout's root are not applied by the inflater.
        View vi = LayoutInflater.from(v.getContext()).inflate(R.layout.item_service_center, null);
        return new ServiceCenterVH(vi, itemClickListener, interactive, actionListener);
    }

    public void bindServiceCenter(ServiceCenterVH holder, int i) {
        // The list size and position are passed so the holder can hide the divider on the last
        // row.
        holder.bind(centers.get(i), centers.size(), i);
    }

    @Override
    public int getItemCount() {
        // centers must not be null, since it is dereferenced here.
        return centers.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindServiceCenter((ServiceCenterVH) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createServiceCenterVH(viewGroup, viewType);
    }

    /**
     * Callbacks for the two row actions. ServiceCenterVH calls them only when a listener was
     * given.
     */
    public interface ServiceCenterActionListener {
        void onDirectionsRequested(ServiceCenter center);
        void onCallRequested(ServiceCenter center);
    }
}
