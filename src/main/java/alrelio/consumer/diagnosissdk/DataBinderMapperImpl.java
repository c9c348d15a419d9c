/*
 * Turns an inflated layout's root view into its generated binding class. It translates the
 * platform layout resource id into a small local number and then checks the root view's tag
 * against that layout's expected string. INTERNAL_LAYOUT_ID_LOOKUP feeds getDataBinder.
 * LayoutIdLookup runs the reverse path from a tag string back to a resource id for getLayoutId,
 * and BrIdLookup serves convertBrIdToString. The "layout/<name>_0" strings appear both in the
 * switch and in the reverse table, so a layout added to one needs a matching entry in the other
 * and in the static lookup.
 */
package alrelio.consumer.diagnosissdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.consumer.diagnosissdk.databinding.DiagnosisGroupResultBinding;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisItemBinding;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisResultItemBinding;
import alrelio.consumer.diagnosissdk.databinding.EventInfoBinding;
import alrelio.consumer.diagnosissdk.databinding.ActivityTestBinding;
import alrelio.consumer.diagnosissdk.databinding.CameraTestBinding;
import alrelio.consumer.diagnosissdk.databinding.SensorTestBinding;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisFeatureBinding;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisActivityBinding;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisResultBinding;
import alrelio.consumer.diagnosissdk.databinding.ActivityTouchScreenCheckBinding;
import alrelio.consumer.diagnosissdk.databinding.Camera2TestBinding;
import alrelio.consumer.diagnosissdk.databinding.ServFragmentCameraxBinding;
import alrelio.consumer.diagnosissdk.databinding.FragmentDiagnosisSelectionBinding;
import alrelio.consumer.diagnosissdk.databinding.FragmentStartDiagnosisBinding;
import alrelio.consumer.diagnosissdk.databinding.FeatureItemBinding;

/**
 * Every table and constant here is static and filled when a class is first initialized, and the
 * instance methods only read them, so any instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the switch in getDataBinder start at 1 because the lookup returns 0 for an
   * unknown id, which getDataBinder treats as a layout it does not handle.
   */
  private static final int LAYOUT_ITEMEVENTINFO = 1;

  private static final int LAYOUT_SERVACTIVITYBATTERYHEALTH = 2;

  private static final int LAYOUT_SERVACTIVITYCAMERA2TEST = 3;

  private static final int LAYOUT_SERVACTIVITYCAMERATEST = 4;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSIS = 5;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSISRESULT = 6;

  private static final int LAYOUT_SERVACTIVITYDIAGNOSISSELECTION = 7;

  private static final int LAYOUT_SERVACTIVITYTOUCHSCREENCHECK = 8;

  private static final int LAYOUT_SERVFRAGMENTCAMERA2TEST = 9;

  private static final int LAYOUT_SERVFRAGMENTCAMERAX = 10;

  private static final int LAYOUT_SERVFRAGMENTDIAGNOSISSELECTION = 11;

  private static final int LAYOUT_SERVFRAGMENTSTARTDIAGNOSIS = 12;

  private static final int LAYOUT_SERVITEMDIAGNOSISCATEGORY = 13;

  private static final int LAYOUT_SERVITEMDIAGNOSISGROUPRESULT = 14;

  private static final int LAYOUT_SERVITEMDIAGNOSISHISTORY = 15;

  private static final int LAYOUT_SERVITEMDIAGNOSISRESULT = 16;

  private static final int LAYOUT_SERVITEMEVENTINFO = 17;

  private static final int LAYOUT_SERVPARTIALDIAGNOSISAUTOMATE = 18;

  private static final int LAYOUT_SERVPARTIALDIAGNOSISMICROPHONE = 19;

  private static final int LAYOUT_SERVPARTIALDIAGNOSISUSERINPUT = 20;

  private static final int LAYOUT_SERVPARTIALDIAGNOSISWITHBUTTON = 21;

  /**
   * Keyed by the R.layout resource id and valued by the local constants above; an id with no entry
   * reads back as 0. The constructor argument is only an initial capacity.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put links a layout to the switch case that builds its binding. A layout left out of
    // this block is never bound by this mapper, even if a case exists for its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_info, LAYOUT_ITEMEVENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_activity_diagnosis, LAYOUT_SERVACTIVITYDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_activity_diagnosis_result, LAYOUT_SERVACTIVITYDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_activity_touch_screen_check, LAYOUT_SERVACTIVITYTOUCHSCREENCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_fragment_camera2_test, LAYOUT_SERVFRAGMENTCAMERA2TEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_fragment_camerax, LAYOUT_SERVFRAGMENTCAMERAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_fragment_diagnosis_selection, LAYOUT_SERVFRAGMENTDIAGNOSISSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_fragment_start_diagnosis, LAYOUT_SERVFRAGMENTSTARTDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_item_diagnosis_category, LAYOUT_SERVITEMDIAGNOSISCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_item_diagnosis_group_result, LAYOUT_SERVITEMDIAGNOSISGROUPRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_item_diagnosis_history, LAYOUT_SERVITEMDIAGNOSISHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_item_diagnosis_result, LAYOUT_SERVITEMDIAGNOSISRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_item_event_info, LAYOUT_SERVITEMEVENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_partial_diagnosis_automate, LAYOUT_SERVPARTIALDIAGNOSISAUTOMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_partial_diagnosis_microphone, LAYOUT_SERVPARTIALDIAGNOSISMICROPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_partial_diagnosis_user_input, LAYOUT_SERVPARTIALDIAGNOSISUSERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.serv_partial_diagnosis_with_button, LAYOUT_SERVPARTIALDIAGNOSISWITHBUTTON);
  }

  /**
   * Builds the binding for a single root view. Unregistered layout ids fall through to null. A
   * registered id requires a non-null tag that exactly matches that layout's "_0" string;
   * otherwise an exception is thrown rather than a mismatched binding returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.serv_fragment_camerax maps to 10, so the switch takes the
    // LAYOUT_SERVFRAGMENTCAMERAX case. An id not put in the static block yields 0 and goes
    // straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout variant the view came from. Without a tag there is nothing to
      // compare, so a missing tag fails at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number registered in INTERNAL_LAYOUT_ID_LOOKUP has a case below, and each case
      // either returns a binding or throws, so a registered id never reaches the return null at
      // the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMEVENTINFO: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // match and reaches the throw instead of causing a cast error.
          if ("layout/item_event_info_0".equals(tag)) {
            // The same EventInfoBinding class is built here for item_event_info and again for
            // serv_item_event_info; only the expected tag string differs.
            return new EventInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYDIAGNOSIS: {
          if ("layout/serv_activity_diagnosis_0".equals(tag)) {
            return new DiagnosisActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYDIAGNOSISRESULT: {
          if ("layout/serv_activity_diagnosis_result_0".equals(tag)) {
            return new DiagnosisResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_diagnosis_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVACTIVITYTOUCHSCREENCHECK: {
          if ("layout/serv_activity_touch_screen_check_0".equals(tag)) {
            return new ActivityTouchScreenCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_activity_touch_screen_check is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTCAMERA2TEST: {
          if ("layout/serv_fragment_camera2_test_0".equals(tag)) {
            return new Camera2TestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_camera2_test is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTCAMERAX: {
          if ("layout/serv_fragment_camerax_0".equals(tag)) {
            return new ServFragmentCameraxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_camerax is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTDIAGNOSISSELECTION: {
          if ("layout/serv_fragment_diagnosis_selection_0".equals(tag)) {
            return new FragmentDiagnosisSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_diagnosis_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVFRAGMENTSTARTDIAGNOSIS: {
          if ("layout/serv_fragment_start_diagnosis_0".equals(tag)) {
            return new FragmentStartDiagnosisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_fragment_start_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDIAGNOSISCATEGORY: {
          if ("layout/serv_item_diagnosis_category_0".equals(tag)) {
            // Binding class names often differ from layout names, as with this category item
            // building FeatureItemBinding. Match cases by the layout constant and tag, not by
            // class name.
            return new FeatureItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_diagnosis_category is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDIAGNOSISGROUPRESULT: {
          if ("layout/serv_item_diagnosis_group_result_0".equals(tag)) {
            return new DiagnosisGroupResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_diagnosis_group_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDIAGNOSISHISTORY: {
          if ("layout/serv_item_diagnosis_history_0".equals(tag)) {
            return new DiagnosisItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_diagnosis_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVITEMDIAGNOSISRESULT: {
          if ("layout/serv_item_diagnosis_result_0".equals(tag)) {
            return new DiagnosisResultItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_diagnosis_result is invalid. Received: " + tag);
        }
        // The second layout bound to EventInfoBinding, distinguished from item_event_info only by
        // its local number and tag.
        case  LAYOUT_SERVITEMEVENTINFO: {
          if ("layout/serv_item_event_info_0".equals(tag)) {
            return new EventInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_item_event_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALDIAGNOSISAUTOMATE: {
          if ("layout/serv_partial_diagnosis_automate_0".equals(tag)) {
            return new ActivityTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_diagnosis_automate is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALDIAGNOSISMICROPHONE: {
          if ("layout/serv_partial_diagnosis_microphone_0".equals(tag)) {
            return new CameraTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_diagnosis_microphone is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALDIAGNOSISUSERINPUT: {
          if ("layout/serv_partial_diagnosis_user_input_0".equals(tag)) {
            return new SensorTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_diagnosis_user_input is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVPARTIALDIAGNOSISWITHBUTTON: {
          if ("layout/serv_partial_diagnosis_with_button_0".equals(tag)) {
            return new DiagnosisFeatureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for serv_partial_diagnosis_with_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for layouts with several root views. It returns null on every path; for a registered
   * layout id it only checks that the first view carries a tag, and throws if it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return early, so views[0] below cannot fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the binding lookup. It maps a tag such as "layout/serv_fragment_camerax_0" to
   * R.layout.serv_fragment_camerax, and returns 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching LayoutIdLookup, so that holder's table is built only
    // when a real tag is first requested.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // Unboxing a missing entry would throw a NullPointerException, so a null result is turned into
    // 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only local id 0 has a name ("_all"); any other id comes back as null from the SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brIds.get(localId);
    return tmpVal;
  }

  /**
   * Builds new mapper instances on every call, one from the base binding adapters library and one
   * from the mirrortestsdk module; this class keeps no reference to them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new alrelio.consumer.mirrortestsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built on first access to brIds, and only convertBrIdToString
   * accesses it.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout table used by getLayoutId. The JVM initializes it on first
   * use, separately from INTERNAL_LAYOUT_ID_LOOKUP, which is filled when DataBinderMapperImpl
   * itself is initialized.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(21);

    static {
      // Keys must match the tag strings compared in getDataBinder character for character. A
      // layout missing here gets 0 from getLayoutId even when getDataBinder can bind it.
      layoutIds.put("layout/item_event_info_0", R.layout.item_event_info);
      layoutIds.put("layout/serv_activity_diagnosis_0", R.layout.serv_activity_diagnosis);
      layoutIds.put("layout/serv_activity_diagnosis_result_0", R.layout.serv_activity_diagnosis_result);
      layoutIds.put("layout/serv_activity_touch_screen_check_0", R.layout.serv_activity_touch_screen_check);
      layoutIds.put("layout/serv_fragment_camera2_test_0", R.layout.serv_fragment_camera2_test);
      layoutIds.put("layout/serv_fragment_camerax_0", R.layout.serv_fragment_camerax);
      layoutIds.put("layout/serv_fragment_diagnosis_selection_0", R.layout.serv_fragment_diagnosis_selection);
      layoutIds.put("layout/serv_fragment_start_diagnosis_0", R.layout.serv_fragment_start_diagnosis);
      layoutIds.put("layout/serv_item_diagnosis_category_0", R.layout.serv_item_diagnosis_category);
      layoutIds.put("layout/serv_item_diagnosis_group_result_0", R.layout.serv_item_diagnosis_group_result);
      layoutIds.put("layout/serv_item_diagnosis_history_0", R.layout.serv_item_diagnosis_history);
      layoutIds.put("layout/serv_item_diagnosis_result_0", R.layout.serv_item_diagnosis_result);
      layoutIds.put("layout/serv_item_event_info_0", R.layout.serv_item_event_info);
      layoutIds.put("layout/serv_partial_diagnosis_automate_0", R.layout.serv_partial_diagnosis_automate);
      layoutIds.put("layout/serv_partial_diagnosis_microphone_0", R.layout.serv_partial_diagnosis_microphone);
      layoutIds.put("layout/serv_partial_diagnosis_user_input_0", R.layout.serv_partial_diagnosis_user_input);
      layoutIds.put("layout/serv_partial_diagnosis_with_button_0", R.layout.serv_partial_diagnosis_with_button);
    }
  }
}
