/*
 * Data binding mapper for this module. It turns a layout resource id plus an inflated root view
 * into the matching ViewDataBinding, maps layout tags back to layout ids, and maps binding
 * variable ids to names. Layout ids are first translated through INTERNAL_LAYOUT_ID_LOOKUP into
 * local constants 1 to 10, which the switch uses. Ids the lookup does not know yield 0 and a null
 * result, which leaves them to the mappers returned by collectDependencies. The root view's tag
 * must equal the expected tag string for its layout, or an exception is thrown.
 */
package com.calromex.virtual;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.databinding.ActivityMyPropertyBindingImpl;
import com.calromex.virtual.databinding.FragmentGameLibraryBindingImpl;
import com.calromex.virtual.databinding.FragmentMyPropertyBindingImpl;
import com.calromex.virtual.databinding.ItemDialogNormalSignBindingImpl;
import com.calromex.virtual.databinding.ItemGameLibraryCategoryTabBindingImpl;
import com.calromex.virtual.databinding.ItemMainGameLibraryBindingImpl;
import com.calromex.virtual.databinding.ItemMeOftenPlayBindingImpl;
import com.calromex.virtual.databinding.ItemMyPropertyBindingImpl;
import com.calromex.virtual.databinding.ItemMyPropertyHeadBindingImpl;
import com.calromex.virtual.databinding.LayoutDialogVipSign7daysBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is
   * what marks an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYMYPROPERTY = 1;

  private static final int LAYOUT_FRAGMENTGAMELIBRARY = 2;

  private static final int LAYOUT_FRAGMENTMYPROPERTY = 3;

  private static final int LAYOUT_ITEMDIALOGNORMALSIGN = 4;

  private static final int LAYOUT_ITEMGAMELIBRARYCATEGORYTAB = 5;

  private static final int LAYOUT_ITEMMAINGAMELIBRARY = 6;

  private static final int LAYOUT_ITEMMEOFTENPLAY = 7;

  private static final int LAYOUT_ITEMMYPROPERTY = 8;

  private static final int LAYOUT_ITEMMYPROPERTYHEAD = 9;

  private static final int LAYOUT_LAYOUTDIALOGVIPSIGN7DAYS = 10;

  /**
   * Sized for the ten layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Adding a layout needs an entry here, a constant, a case in getDataBinder and a tag in
    // InnerLayoutIdLookup; any layout without an entry here resolves to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_property, LAYOUT_ACTIVITYMYPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_library, LAYOUT_FRAGMENTGAMELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_property, LAYOUT_FRAGMENTMYPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_normal_sign, LAYOUT_ITEMDIALOGNORMALSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_library_category_tab, LAYOUT_ITEMGAMELIBRARYCATEGORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_game_library, LAYOUT_ITEMMAINGAMELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_me_often_play, LAYOUT_ITEMMEOFTENPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_property, LAYOUT_ITEMMYPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_property_head, LAYOUT_ITEMMYPROPERTYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_vip_sign_7days, LAYOUT_LAYOUTDIALOGVIPSIGN7DAYS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the lookup reads back as 0 and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view must carry a tag string such as layout/activity_my_property_0; a view
      // without a tag cannot be bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMYPROPERTY: {
          // Each case accepts one exact tag string, so a view carrying any other tag under this
          // layout id throws IllegalArgumentException, with the received tag in the message.
          if ("layout/activity_my_property_0".equals(tag)) {
            return new ActivityMyPropertyBindingImpl(component, view);
          }
          // Throwing here, instead of returning null, makes a mismatched tag fail when binding
          // rather than leave the caller without a binding.
          throw new IllegalArgumentException("The tag for activity_my_property is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMELIBRARY: {
          if ("layout/fragment_game_library_0".equals(tag)) {
            return new FragmentGameLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPROPERTY: {
          if ("layout/fragment_my_property_0".equals(tag)) {
            return new FragmentMyPropertyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_property is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGNORMALSIGN: {
          if ("layout/item_dialog_normal_sign_0".equals(tag)) {
            return new ItemDialogNormalSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_normal_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMELIBRARYCATEGORYTAB: {
          if ("layout/item_game_library_category_tab_0".equals(tag)) {
            return new ItemGameLibraryCategoryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_library_category_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINGAMELIBRARY: {
          if ("layout/item_main_game_library_0".equals(tag)) {
            return new ItemMainGameLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_game_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEOFTENPLAY: {
          if ("layout/item_me_often_play_0".equals(tag)) {
            return new ItemMeOftenPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_me_often_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROPERTY: {
          if ("layout/item_my_property_0".equals(tag)) {
            return new ItemMyPropertyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_property is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROPERTYHEAD: {
          if ("layout/item_my_property_head_0".equals(tag)) {
            return new ItemMyPropertyHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_property_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGVIPSIGN7DAYS: {
          if ("layout/layout_dialog_vip_sign_7days_0".equals(tag)) {
            return new LayoutDialogVipSign7daysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_vip_sign_7days is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; otherwise only the tag of views[0] is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout with a tagged first view still ends in null
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and unknown tags both return 0, which stands for no match.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup holds the same tag strings that getDataBinder checks, each mapped back
    // to its R.layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id not in InnerBrLookup, so unknown ids return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the library base-adapters mapper and one other module's mapper, so their
    // layouts and ids are resolved as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.xres.address_selector.DataBinderMapperImpl());
    return result;
  }

  /**
   * Eleven binding variable ids, 0 to 10, with 0 named _all; the capacity matches the entry count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "bean1");
      sKeys.put(3, "bean2");
      sKeys.put(4, "bean3");
      sKeys.put(5, "bean4");
      sKeys.put(6, "bean5");
      sKeys.put(7, "bean6");
      sKeys.put(8, "bean7");
      sKeys.put(9, "imgurl");
      sKeys.put(10, "time");
    }
  }

  /**
   * Ten tag-to-layout entries, one for each layout case in getDataBinder; the capacity matches the
   * entry count.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_my_property_0", R.layout.activity_my_property);
      sKeys.put("layout/fragment_game_library_0", R.layout.fragment_game_library);
      sKeys.put("layout/fragment_my_property_0", R.layout.fragment_my_property);
      sKeys.put("layout/item_dialog_normal_sign_0", R.layout.item_dialog_normal_sign);
      sKeys.put("layout/item_game_library_category_tab_0", R.layout.item_game_library_category_tab);
      sKeys.put("layout/item_main_game_library_0", R.layout.item_main_game_library);
      sKeys.put("layout/item_me_often_play_0", R.layout.item_me_often_play);
      sKeys.put("layout/item_my_property_0", R.layout.item_my_property);
      sKeys.put("layout/item_my_property_head_0", R.layout.item_my_property_head);
      sKeys.put("layout/layout_dialog_vip_sign_7days_0", R.layout.layout_dialog_vip_sign_7days);
    }
  }
}
