/*
 * Maps layout resources to their binding classes in both directions. getDataBinder takes a layout
 * id and the inflated root view, and builds the binding only when the root's tag is that same
 * layout's "layout/<name>_0" string. getLayoutId goes back from such a tag to the layout id. Both
 * switches list the same 22 layouts with the same tags, and they have to stay in step, or a layout
 * found by its tag would have no binder.
 */
package androidx.databinding;

import android.view.View;

import app.ui.binding.*;
import hd.video.player.powerful.R;

/**
 * The app's layout-to-binding map, as the data-binding compiler generates it: a layout's root
 * carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Returns a new binding for view, or null in two cases: layoutId is not listed, or the view's
     * tag doesn't match that layout's tag. For example, R.layout.dialog_rating with a root tagged
     * "layout/dialog_rating_0" gives a RatingDialogBinding, while the same id with a root tagged
     * "layout/dialog_input_0" gives null. The component goes to the binding unchanged.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once and compared with equals on the literal, so a view with no tag
        // (null) gets null for every layout instead of an exception.
        Object tag = view.getTag();
        switch (layoutId) {
            case R.layout.activity_encrypt:
                return "layout/activity_encrypt_0".equals(tag) ? new EncryptActBinding(component, view) : null;
            case R.layout.activity_first:
                return "layout/activity_first_0".equals(tag) ? new FrameOnlyBinding(component, view) : null;
            case R.layout.activity_list_details:
                return "layout/activity_list_details_0".equals(tag) ? new ToolbarListLayoutBinding(component, view) : null;
            case R.layout.activity_main:
                return "layout/activity_main_0".equals(tag) ? new MainActBinding(component, view) : null;
            case R.layout.activity_password:
                return "layout/activity_password_0".equals(tag) ? new PasswordBindingImpl(component, view) : null;
            case R.layout.activity_play:
                return "layout/activity_play_0".equals(tag) ? new PlayBindingImpl(component, view) : null;
            case R.layout.activity_search:
                return "layout/activity_search_0".equals(tag) ? new SearchBindingImpl(component, view) : null;
            case R.layout.activity_setting:
                return "layout/activity_setting_0".equals(tag) ? new SettingsBindingImpl(component, view) : null;
            case R.layout.dialog_input:
                return "layout/dialog_input_0".equals(tag) ? new EditDialogBinding(component, view) : null;
            case R.layout.dialog_permission:
                return "layout/dialog_permission_0".equals(tag) ? new ItemDialogBinding(component, view) : null;
            case R.layout.dialog_rating:
                return "layout/dialog_rating_0".equals(tag) ? new RatingDialogBinding(component, view) : null;
            case R.layout.dialog_video_details:
                return "layout/dialog_video_details_0".equals(tag) ? new VideoDetailsBindingImpl(component, view) : null;
            case R.layout.fragment_all_video:
                return "layout/fragment_all_video_0".equals(tag) ? new SwipeRecyclerFrameBinding(component, view) : null;
            case R.layout.fragment_favorite:
                return "layout/fragment_favorite_0".equals(tag) ? new FrameRecyclerBinding(component, view) : null;
            case R.layout.fragment_folder:
                return "layout/fragment_folder_0".equals(tag) ? new SwipeRecyclerFrameLayoutBinding(component, view) : null;
            case R.layout.fragment_history:
                return "layout/fragment_history_0".equals(tag) ? new FrameRecyclerHandlerBinding(component, view) : null;
            case R.layout.include_eq:
                return "layout/include_eq_0".equals(tag) ? new EqualizerBindingImpl(component, view) : null;
            case R.layout.include_speed:
                return "layout/include_speed_0".equals(tag) ? new SpeedBindingImpl(component, view) : null;
            case R.layout.item_equalizer:
                return "layout/item_equalizer_0".equals(tag) ? new ItemTitleBindingImpl(component, view) : null;
            case R.layout.item_play_video:
                return "layout/item_play_video_0".equals(tag) ? new VideoItemBindingImpl(component, view) : null;
            case R.layout.item_setting:
                return "layout/item_setting_0".equals(tag) ? new CheckItemBinding(component, view) : null;
            case R.layout.play_view:
                return "layout/play_view_0".equals(tag) ? new PlayerBinding(component, view) : null;
            // Unknown layout ids fall through to null, so callers must handle a missing binding.
            default:
                return null;
        }
    }

    /**
     * Returns the layout id for a root tag, or 0 when the tag is not one of the listed strings;
     * Android never assigns 0 as a resource id, so callers can test for it.
     */
    @Override
    public int getLayoutId(String tag) {
        // A String switch calls hashCode and equals on tag, so tag must not be null: switching on
        // a null String throws NullPointerException.
        switch (tag) {
            case "layout/activity_encrypt_0": return R.layout.activity_encrypt;
            case "layout/activity_first_0": return R.layout.activity_first;
            case "layout/activity_list_details_0": return R.layout.activity_list_details;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/activity_password_0": return R.layout.activity_password;
            case "layout/activity_play_0": return R.layout.activity_play;
            case "layout/activity_search_0": return R.layout.activity_search;
            case "layout/activity_setting_0": return R.layout.activity_setting;
            case "layout/dialog_input_0": return R.layout.dialog_input;
            case "layout/dialog_permission_0": return R.layout.dialog_permission;
            case "layout/dialog_rating_0": return R.layout.dialog_rating;
            case "layout/dialog_video_details_0": return R.layout.dialog_video_details;
            case "layout/fragment_all_video_0": return R.layout.fragment_all_video;
            case "layout/fragment_favorite_0": return R.layout.fragment_favorite;
            case "layout/fragment_folder_0": return R.layout.fragment_folder;
            case "layout/fragment_history_0": return R.layout.fragment_history;
            case "layout/include_eq_0": return R.layout.include_eq;
            case "layout/include_speed_0": return R.layout.include_speed;
            case "layout/item_equalizer_0": return R.layout.item_equalizer;
            case "layout/item_play_video_0": return R.layout.item_play_video;
            case "layout/item_setting_0": return R.layout.item_setting;
            case "layout/play_view_0": return R.layout.play_view;
            default: return 0;
        }
    }
}
