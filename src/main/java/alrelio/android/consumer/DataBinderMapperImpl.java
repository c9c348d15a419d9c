/*
 * Answers the data binding library's lookups for this module. Its own tables are nearly empty: the
 * layout lookup and the layout-id map hold no entries, and the binding-id names hold only 0 mapped
 * to "_all". Unknown layout ids yield null bindings, and unknown tag names yield layout id 0.
 * collectDependencies returns the mappers of three other libraries alongside this one.
 */
package alrelio.android.consumer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static class BrIdNames {
        static final SparseArray<String> names = new SparseArray<String>(1);
        static {
            names.put(0, "_all");
        }
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    /**
     * No entries are stored, and SparseIntArray.get returns 0 for a missing key, so the <= 0
     * checks below return null for any id not stored here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
    {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        final Object tag = view.getTag();
        // A view with no tag throws here rather than returning null, but only after the layout id
        // has been found.
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
    {
        // A null or empty array returns null before any lookup happens. Otherwise only the tag of
        // the first view is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        final Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag absent from layoutIds both give 0, so callers cannot tell the two
        // cases apart.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an unknown id. So convertBrIdToString(0) is "_all" and
        // convertBrIdToString(3) is null.
        String tmpVal = BrIdNames.names.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on every call: the base adapters mapper and the two SDK modules' own
        // mappers.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new alrelio.consumer.diagnosissdk.DataBinderMapperImpl());
        result.add(new alrelio.consumer.mirrortestsdk.DataBinderMapperImpl());
        return result;
    }
}
