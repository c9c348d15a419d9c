/*
 * Maps layout resource ids to binding classes for eight layouts in two steps:
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a local id from 1 to 8, and a switch checks
 * the root view's tag before constructing the binding. getLayoutId works the other way, from a tag
 * string to a resource id, and convertBrIdToString resolves binding ids to names. Layouts outside
 * this table yield null or 0, and collectDependencies names the base-adapters mapper as one
 * further mapper.
 */
package alrelio.consumer.mirrortestsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.consumer.mirrortestsdk.databinding.ActivityCrackdCameraXBinding;
import alrelio.consumer.mirrortestsdk.databinding.ScreenDiagnosisErrorDialogBinding2;
import alrelio.consumer.mirrortestsdk.databinding.ServActivityCrackScreenDetectionBinding;
import alrelio.consumer.mirrortestsdk.databinding.ServActivityCrackScreenIntroBinding;
import alrelio.consumer.mirrortestsdk.databinding.ServActivityDiagnosisSelectionBinding;
import alrelio.consumer.mirrortestsdk.databinding.ServBaseLayoutBinding;
import alrelio.consumer.mirrortestsdk.databinding.ServItemIntroBinding;
import alrelio.consumer.mirrortestsdk.databinding.ServPartialToolbarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYCRACKDCAMERAX = 1;

  private static final int LAYOUT_SCREENDIAGNOSISERRORDIALOG = 2;

  private static final int LAYOUT_SERVACTIVITYCRACKSCREENDETECTION = 3;

  private static final int LAYOUT_SERVACTIVITYCRACKSCREENINTRO = 4;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSISSELECTION = 5;

  private static final int LAYOUT_SERVBASELAYOUT = 6;

  private static final int LAYOUT_SERVITEMINTRO = 7;

  private static final int LAYOUT_SERVPARTIALTOOLBAR = 8;

  /**
   * Capacity 8, one slot per layout; filled once in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crackd_camera_x, LAYOUT_ACTIVITYCRACKDCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_diagnosis_error_dialog, LAYOUT_SCREENDIAGNOSISERRORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_activity_crack_screen_detection, LAYOUT_SERVACTIVITYCRACKSCREENDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_activity_crack_screen_intro, LAYOUT_SERVACTIVITYCRACKSCREENINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_activity_diagnosis_selection, LAYOUT_SERVACTIVITYDIAGNOSISSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_base_layout, LAYOUT_SERVBASELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_item_intro, LAYOUT_SERVITEMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_partial_toolbar, LAYOUT_SERVPARTIALTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.serv_base_layout gives 6, while a resource id not put in the static block
    // gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag, not only the layout id, decides whether a binding is built.
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag "layout/<name>_0". For local id 6 the tag must be
      // "layout/serv_base_layout_0"; any other tag makes the method throw an
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCRACKDCAMERAX: {
          if ("layout/activity_crackd_camera_x_0".equals(tag)) {
            return new ActivityCrackdCameraXBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crackd_camera_x is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENDIAGNOSISERRORDIALOG: {
          if ("layout/screen_diagnosis_error_dialog_0".equals(tag)) {
            return new ScreenDiagnosisErrorDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_diagnosis_error_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYCRACKSCREENDETECTION: {
          if ("layout/serv_activity_crack_screen_detection_0".equals(tag)) {
            return new ServActivityCrackScreenDetectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_crack_screen_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYCRACKSCREENINTRO: {
          if ("layout/serv_activity_crack_screen_intro_0".equals(tag)) {
            return new ServActivityCrackScreenIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_crack_screen_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYDIAGNOSISSELECTION: {
          if ("layout/serv_activity_diagnosis_selection_0".equals(tag)) {
            return new ServActivityDiagnosisSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_diagnosis_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVBASELAYOUT: {
          if ("layout/serv_base_layout_0".equals(tag)) {
            return new ServBaseLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_base_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMINTRO: {
          if ("layout/serv_item_intro_0".equals(tag)) {
            return new ServItemIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALTOOLBAR: {
          if ("layout/serv_partial_toolbar_0".equals(tag)) {
            return new ServPartialToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because the switch covers every local id from 1 to 8.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. A null tag throws, and otherwise
    // the method still returns null, since no case here builds a binding from several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0, the same "not found" value the internal lookup
    // uses.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/serv_item_intro_0" returns R.layout.serv_item_intro.
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name ("_all"); SparseArray.get returns null for any other id, and that null
    // is returned as is.
    String tmpVal = BrNameMap.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Exactly one dependency: the data binding library's own base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its map is built on first access to layoutIds, not when DataBinderMapperImpl
   * loads.
   */
  private static class LayoutIdMap {
    /**
     * Each tag string maps to the resource id for which getDataBinder's switch expects that same
     * tag.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(8);

    static {
      layoutIds.put("layout/activity_crackd_camera_x_0", R.layout.activity_crackd_camera_x);
      layoutIds.put("layout/screen_diagnosis_error_dialog_0", R.layout.screen_diagnosis_error_dialog);
      layoutIds.put("layout/serv_activity_crack_screen_detection_0", R.layout.serv_activity_crack_screen_detection);
      layoutIds.put("layout/serv_activity_crack_screen_intro_0", R.layout.serv_activity_crack_screen_intro);
      layoutIds.put("layout/serv_activity_diagnosis_selection_0", R.layout.serv_activity_diagnosis_selection);
      layoutIds.put("layout/serv_base_layout_0", R.layout.serv_base_layout);
      layoutIds.put("layout/serv_item_intro_0", R.layout.serv_item_intro);
      layoutIds.put("layout/serv_partial_toolbar_0", R.layout.serv_partial_toolbar);
    }
  }

  /**
   * Same lazy holder pattern for the single binding-name entry; key 0 matches BrIds.ALL.
   */
  private static class BrNameMap {
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }
}
