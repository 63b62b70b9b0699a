/*
 * Finds the data-binding object for this module's layouts: given an Android layout resource id and
 * an inflated root view, it picks the matching binding class and constructs it. A static
 * SparseIntArray first turns each R.layout id into a small local number from 1 to 44, and that
 * number drives a switch in getDataBinder. Each case then checks the root view's tag string before
 * it builds the binding. The reverse direction, from a tag string back to the R.layout id, goes
 * through a HashMap in a nested holder class, and a second holder maps binding-variable ids to
 * names. Every table is filled once in a static initializer and only read after that.
 */
package com.solneto.screencapturecore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.screencapturecore.databinding.ForegroundNotificationBindingImpl;
import com.solneto.screencapturecore.databinding.ForegroundNotificationExpandedBindingImpl;
import com.solneto.screencapturecore.databinding.NotificationFloatwindowBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityAboutBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityAudioFileChooserBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityFeedbackBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityImageEditBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityMainBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityMediaStoreMusicsBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityPlayVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoAddCaptionBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoAddMusicBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoAddVoiceBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoChangeSpeedBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoCutBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoEditBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoSpliceBindingImpl;
import com.solneto.screencapturecore.databinding.ScActivityVideoToGifBindingImpl;
import com.solneto.screencapturecore.databinding.ScBottomSheetImageOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScBottomSheetVideoOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScDlgAddCaptionBindingImpl;
import com.solneto.screencapturecore.databinding.ScDlgShowExportTypeBindingImpl;
import com.solneto.screencapturecore.databinding.ScDlgShowGifBindingImpl;
import com.solneto.screencapturecore.databinding.ScDlgVideoMoreOperationBindingImpl;
import com.solneto.screencapturecore.databinding.ScFloatWindowControlBindingImpl;
import com.solneto.screencapturecore.databinding.ScFloatWindowToolpanelBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentEditedVideosBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentGifListBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentLocalVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentMeBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentMyRecordVideosBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentRecordBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScFragmentVideoWorksBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemAudioFileBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemDirectoryBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemGifBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemLocalVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemMediaStoreMusicBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemScreenshotBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemToConcatVideoBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemVideoListBindingImpl;
import com.solneto.screencapturecore.databinding.ScItemZimuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper, and the four overridden methods are its only entry
 * points. All fields are static, so the class keeps no per-instance state and every instance
 * behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1, not 0, because getDataBinder reads a lookup result of 0 as
   * "not a layout of this module". Each constant must stay unique and must match exactly one
   * switch case below.
   */
  private static final int LAYOUT_FOREGROUNDNOTIFICATION = 1;

  private static final int LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED = 2;

  private static final int LAYOUT_NOTIFICATIONFLOATWINDOW = 3;

  private static final int LAYOUT_SCACTIVITYABOUT = 4;

  private static final int LAYOUT_SCACTIVITYAUDIOFILECHOOSER = 5;

  private static final int LAYOUT_SCACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_SCACTIVITYIMAGEEDIT = 7;

  private static final int LAYOUT_SCACTIVITYMAIN = 8;

  private static final int LAYOUT_SCACTIVITYMEDIASTOREMUSICS = 9;

  private static final int LAYOUT_SCACTIVITYPLAYVIDEO = 10;

  private static final int LAYOUT_SCACTIVITYSCREENSHOT = 11;

  private static final int LAYOUT_SCACTIVITYVIDEOADDCAPTION = 12;

  private static final int LAYOUT_SCACTIVITYVIDEOADDMUSIC = 13;

  private static final int LAYOUT_SCACTIVITYVIDEOADDVOICE = 14;

  private static final int LAYOUT_SCACTIVITYVIDEOCHANGESPEED = 15;

  private static final int LAYOUT_SCACTIVITYVIDEOCUT = 16;

  private static final int LAYOUT_SCACTIVITYVIDEOEDIT = 17;

  private static final int LAYOUT_SCACTIVITYVIDEOSPLICE = 18;

  private static final int LAYOUT_SCACTIVITYVIDEOTOGIF = 19;

  private static final int LAYOUT_SCBOTTOMSHEETIMAGEOPERATION = 20;

  private static final int LAYOUT_SCBOTTOMSHEETVIDEOOPERATION = 21;

  private static final int LAYOUT_SCDLGADDCAPTION = 22;

  private static final int LAYOUT_SCDLGSHOWEXPORTTYPE = 23;

  private static final int LAYOUT_SCDLGSHOWGIF = 24;

  private static final int LAYOUT_SCDLGVIDEOMOREOPERATION = 25;

  private static final int LAYOUT_SCFLOATWINDOWCONTROL = 26;

  private static final int LAYOUT_SCFLOATWINDOWTOOLPANEL = 27;

  private static final int LAYOUT_SCFRAGMENTEDITEDVIDEOS = 28;

  private static final int LAYOUT_SCFRAGMENTGIFLIST = 29;

  private static final int LAYOUT_SCFRAGMENTLOCALVIDEO = 30;

  private static final int LAYOUT_SCFRAGMENTME = 31;

  private static final int LAYOUT_SCFRAGMENTMYRECORDVIDEOS = 32;

  private static final int LAYOUT_SCFRAGMENTRECORD = 33;

  private static final int LAYOUT_SCFRAGMENTSCREENSHOT = 34;

  private static final int LAYOUT_SCFRAGMENTVIDEOWORKS = 35;

  private static final int LAYOUT_SCITEMAUDIOFILE = 36;

  private static final int LAYOUT_SCITEMDIRECTORY = 37;

  private static final int LAYOUT_SCITEMGIF = 38;

  private static final int LAYOUT_SCITEMLOCALVIDEO = 39;

  private static final int LAYOUT_SCITEMMEDIASTOREMUSIC = 40;

  private static final int LAYOUT_SCITEMSCREENSHOT = 41;

  private static final int LAYOUT_SCITEMTOCONCATVIDEO = 42;

  private static final int LAYOUT_SCITEMVIDEOLIST = 43;

  /**
   * 44 is the highest local number. Adding a layout means adding a constant here, a put in both
   * static tables and a switch case in getDataBinder.
   */
  private static final int LAYOUT_SCITEMZIMU = 44;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray.get(key)
   * returns 0 for a missing key, which is why no constant uses 0. The 44 is only the starting
   * capacity; the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Runs once when the class is initialized, before any method can read the table, and nothing
    // writes to the table after this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foreground_notification, LAYOUT_FOREGROUNDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.foreground_notification_expanded, LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_floatwindow, LAYOUT_NOTIFICATIONFLOATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_about, LAYOUT_SCACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_audio_file_chooser, LAYOUT_SCACTIVITYAUDIOFILECHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_feedback, LAYOUT_SCACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_image_edit, LAYOUT_SCACTIVITYIMAGEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_main, LAYOUT_SCACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_media_store_musics, LAYOUT_SCACTIVITYMEDIASTOREMUSICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_play_video, LAYOUT_SCACTIVITYPLAYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_screenshot, LAYOUT_SCACTIVITYSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_caption, LAYOUT_SCACTIVITYVIDEOADDCAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_music, LAYOUT_SCACTIVITYVIDEOADDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_add_voice, LAYOUT_SCACTIVITYVIDEOADDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_change_speed, LAYOUT_SCACTIVITYVIDEOCHANGESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_cut, LAYOUT_SCACTIVITYVIDEOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_edit, LAYOUT_SCACTIVITYVIDEOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_splice, LAYOUT_SCACTIVITYVIDEOSPLICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_activity_video_to_gif, LAYOUT_SCACTIVITYVIDEOTOGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_bottom_sheet_image_operation, LAYOUT_SCBOTTOMSHEETIMAGEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_bottom_sheet_video_operation, LAYOUT_SCBOTTOMSHEETVIDEOOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_add_caption, LAYOUT_SCDLGADDCAPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_show_export_type, LAYOUT_SCDLGSHOWEXPORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_show_gif, LAYOUT_SCDLGSHOWGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_dlg_video_more_operation, LAYOUT_SCDLGVIDEOMOREOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_float_window_control, LAYOUT_SCFLOATWINDOWCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_float_window_toolpanel, LAYOUT_SCFLOATWINDOWTOOLPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_edited_videos, LAYOUT_SCFRAGMENTEDITEDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_gif_list, LAYOUT_SCFRAGMENTGIFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_local_video, LAYOUT_SCFRAGMENTLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_me, LAYOUT_SCFRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_my_record_videos, LAYOUT_SCFRAGMENTMYRECORDVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_record, LAYOUT_SCFRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_screenshot, LAYOUT_SCFRAGMENTSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_fragment_video_works, LAYOUT_SCFRAGMENTVIDEOWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_audio_file, LAYOUT_SCITEMAUDIOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_directory, LAYOUT_SCITEMDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_gif, LAYOUT_SCITEMGIF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_local_video, LAYOUT_SCITEMLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_media_store_music, LAYOUT_SCITEMMEDIASTOREMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_screenshot, LAYOUT_SCITEMSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_to_concat_video, LAYOUT_SCITEMTOCONCATVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_video_list, LAYOUT_SCITEMVIDEOLIST);
    // SparseIntArray.put replaces the value for a key already present, so two entries must never
    // share the same R.layout id or the earlier mapping is lost.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sc_item_zimu, LAYOUT_SCITEMZIMU);
  }

  /**
   * Builds the binding for a single root view. It returns null without reading the view when
   * layoutId is not one of this module's layouts. For a known layout it throws instead of
   * returning null when the tag is missing or wrong. Example: layoutId = R.layout.sc_item_gif
   * gives local number 38, the LAYOUT_SCITEMGIF case runs, and a view tagged
   * "layout/sc_item_gif_0" yields new ScItemGifBindingImpl(component, view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, so they skip the whole block and reach the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. A null tag fails at
      // once with a plain RuntimeException instead of reaching a case's IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0". The literal is the receiver
      // of equals, so a tag object that is not a String simply fails the match. Any other tag, for
      // instance "layout/sc_item_gif_1", throws IllegalArgumentException naming the layout and the
      // tag received. No case falls through, because each one either returns or throws.
      switch(localizedLayoutId) {
        // First case: R.layout.foreground_notification turns into 1, and only the tag
        // "layout/foreground_notification_0" produces its binding.
        case  LAYOUT_FOREGROUNDNOTIFICATION: {
          if ("layout/foreground_notification_0".equals(tag)) {
            // The component and view are handed straight to the binding's constructor, and this
            // mapper keeps no reference to either of them.
            return new ForegroundNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foreground_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FOREGROUNDNOTIFICATIONEXPANDED: {
          if ("layout/foreground_notification_expanded_0".equals(tag)) {
            return new ForegroundNotificationExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for foreground_notification_expanded is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONFLOATWINDOW: {
          if ("layout/notification_floatwindow_0".equals(tag)) {
            return new NotificationFloatwindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_floatwindow is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYABOUT: {
          if ("layout/sc_activity_about_0".equals(tag)) {
            return new ScActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYAUDIOFILECHOOSER: {
          if ("layout/sc_activity_audio_file_chooser_0".equals(tag)) {
            return new ScActivityAudioFileChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_audio_file_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYFEEDBACK: {
          if ("layout/sc_activity_feedback_0".equals(tag)) {
            return new ScActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYIMAGEEDIT: {
          if ("layout/sc_activity_image_edit_0".equals(tag)) {
            return new ScActivityImageEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_image_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYMAIN: {
          if ("layout/sc_activity_main_0".equals(tag)) {
            return new ScActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYMEDIASTOREMUSICS: {
          if ("layout/sc_activity_media_store_musics_0".equals(tag)) {
            return new ScActivityMediaStoreMusicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_media_store_musics is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYPLAYVIDEO: {
          if ("layout/sc_activity_play_video_0".equals(tag)) {
            return new ScActivityPlayVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_play_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYSCREENSHOT: {
          if ("layout/sc_activity_screenshot_0".equals(tag)) {
            return new ScActivityScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOADDCAPTION: {
          if ("layout/sc_activity_video_add_caption_0".equals(tag)) {
            return new ScActivityVideoAddCaptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_caption is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOADDMUSIC: {
          if ("layout/sc_activity_video_add_music_0".equals(tag)) {
            return new ScActivityVideoAddMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_music is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOADDVOICE: {
          if ("layout/sc_activity_video_add_voice_0".equals(tag)) {
            return new ScActivityVideoAddVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_add_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOCHANGESPEED: {
          if ("layout/sc_activity_video_change_speed_0".equals(tag)) {
            return new ScActivityVideoChangeSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_change_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOCUT: {
          if ("layout/sc_activity_video_cut_0".equals(tag)) {
            return new ScActivityVideoCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOEDIT: {
          if ("layout/sc_activity_video_edit_0".equals(tag)) {
            return new ScActivityVideoEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOSPLICE: {
          if ("layout/sc_activity_video_splice_0".equals(tag)) {
            return new ScActivityVideoSpliceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_splice is invalid. Received: " + tag);
        }
        case  LAYOUT_SCACTIVITYVIDEOTOGIF: {
          if ("layout/sc_activity_video_to_gif_0".equals(tag)) {
            return new ScActivityVideoToGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_activity_video_to_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_SCBOTTOMSHEETIMAGEOPERATION: {
          if ("layout/sc_bottom_sheet_image_operation_0".equals(tag)) {
            return new ScBottomSheetImageOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_bottom_sheet_image_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCBOTTOMSHEETVIDEOOPERATION: {
          if ("layout/sc_bottom_sheet_video_operation_0".equals(tag)) {
            return new ScBottomSheetVideoOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_bottom_sheet_video_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGADDCAPTION: {
          if ("layout/sc_dlg_add_caption_0".equals(tag)) {
            return new ScDlgAddCaptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_add_caption is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGSHOWEXPORTTYPE: {
          if ("layout/sc_dlg_show_export_type_0".equals(tag)) {
            return new ScDlgShowExportTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_show_export_type is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGSHOWGIF: {
          if ("layout/sc_dlg_show_gif_0".equals(tag)) {
            return new ScDlgShowGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_show_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_SCDLGVIDEOMOREOPERATION: {
          if ("layout/sc_dlg_video_more_operation_0".equals(tag)) {
            return new ScDlgVideoMoreOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_dlg_video_more_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFLOATWINDOWCONTROL: {
          if ("layout/sc_float_window_control_0".equals(tag)) {
            return new ScFloatWindowControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_float_window_control is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFLOATWINDOWTOOLPANEL: {
          if ("layout/sc_float_window_toolpanel_0".equals(tag)) {
            return new ScFloatWindowToolpanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_float_window_toolpanel is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTEDITEDVIDEOS: {
          if ("layout/sc_fragment_edited_videos_0".equals(tag)) {
            return new ScFragmentEditedVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_edited_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTGIFLIST: {
          if ("layout/sc_fragment_gif_list_0".equals(tag)) {
            return new ScFragmentGifListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_gif_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTLOCALVIDEO: {
          if ("layout/sc_fragment_local_video_0".equals(tag)) {
            return new ScFragmentLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTME: {
          if ("layout/sc_fragment_me_0".equals(tag)) {
            return new ScFragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTMYRECORDVIDEOS: {
          if ("layout/sc_fragment_my_record_videos_0".equals(tag)) {
            return new ScFragmentMyRecordVideosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_my_record_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTRECORD: {
          if ("layout/sc_fragment_record_0".equals(tag)) {
            return new ScFragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTSCREENSHOT: {
          if ("layout/sc_fragment_screenshot_0".equals(tag)) {
            return new ScFragmentScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCFRAGMENTVIDEOWORKS: {
          if ("layout/sc_fragment_video_works_0".equals(tag)) {
            return new ScFragmentVideoWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_fragment_video_works is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMAUDIOFILE: {
          if ("layout/sc_item_audio_file_0".equals(tag)) {
            return new ScItemAudioFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_audio_file is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMDIRECTORY: {
          if ("layout/sc_item_directory_0".equals(tag)) {
            return new ScItemDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_directory is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMGIF: {
          if ("layout/sc_item_gif_0".equals(tag)) {
            return new ScItemGifBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_gif is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMLOCALVIDEO: {
          if ("layout/sc_item_local_video_0".equals(tag)) {
            return new ScItemLocalVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMMEDIASTOREMUSIC: {
          if ("layout/sc_item_media_store_music_0".equals(tag)) {
            return new ScItemMediaStoreMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_media_store_music is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMSCREENSHOT: {
          if ("layout/sc_item_screenshot_0".equals(tag)) {
            return new ScItemScreenshotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_screenshot is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMTOCONCATVIDEO: {
          if ("layout/sc_item_to_concat_video_0".equals(tag)) {
            return new ScItemToConcatVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_to_concat_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SCITEMVIDEOLIST: {
          if ("layout/sc_item_video_list_0".equals(tag)) {
            return new ScItemVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_video_list is invalid. Received: " + tag);
        }
        // Last case, local number 44. The switch has no default branch; every value above 0 that
        // the lookup can return has a case, so control leaves the switch only by a return or a
        // throw.
        case  LAYOUT_SCITEMZIMU: {
          if ("layout/sc_item_zimu_0".equals(tag)) {
            return new ScItemZimuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sc_item_zimu is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, which includes a
    // layoutId of 0.
    return null;
  }

  /**
   * Overload for a binding spread over several root views. A null or empty array gives null. For a
   * layout handled here, only views[0] is inspected, and a null tag on it throws a
   * RuntimeException. No branch here constructs a binding from an array, so every call that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so views[0] below is read only once the array is known to hold at least one
    // element.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id translation as the single-view overload; an unknown id skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only whether the tag is null is tested here; its value is not compared with any layout
      // string.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id through InnerLayoutIdLookup. It returns 0
   * for a null tag or for any string not in the table. Example: "layout/sc_fragment_me_0" gives
   * R.layout.sc_fragment_me, while "layout/sc_fragment_me" without the _0 suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null gives the same 0 as a missing key, and it does so without touching
    // the holder class, so that class is not initialized by this call.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initializer. The
    // map is therefore built on the first non-null call, once per class loader, and the JVM runs
    // that initialization only once even when several threads race.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Only id 0 is registered, as
   * "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // SparseArray.get yields null for a missing key, so every id except 0 returns null here rather
    // than throwing.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds this module's two dependency mappers, in this order: the androidx base
    // adapters mapper first, then the com.solneto.xbqcore one. A new list is built on every call, so
    // callers may change it without affecting later calls. Bindings for layouts this class does
    // not handle are looked up through these mappers rather than here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solneto.xbqcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table used by convertBrIdToString. As a static nested class it is
   * initialized on its first use, not together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * The 2 is only a starting capacity; the static block below puts a single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. Its keys are the same
   * "layout/<name>_0" strings that getDataBinder compares against, and its values are the R.layout
   * ids that key INTERNAL_LAYOUT_ID_LOOKUP, so the two tables have to list the same layouts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity 44 equals the number of entries put below, and the map is not written
     * after its static block.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is the layout name with "layout/" in front and "_0" at the end, mirroring the
      // single tag each switch case accepts.
      sKeys.put("layout/foreground_notification_0", R.layout.foreground_notification);
      sKeys.put("layout/foreground_notification_expanded_0", R.layout.foreground_notification_expanded);
      sKeys.put("layout/notification_floatwindow_0", R.layout.notification_floatwindow);
      sKeys.put("layout/sc_activity_about_0", R.layout.sc_activity_about);
      sKeys.put("layout/sc_activity_audio_file_chooser_0", R.layout.sc_activity_audio_file_chooser);
      sKeys.put("layout/sc_activity_feedback_0", R.layout.sc_activity_feedback);
      sKeys.put("layout/sc_activity_image_edit_0", R.layout.sc_activity_image_edit);
      sKeys.put("layout/sc_activity_main_0", R.layout.sc_activity_main);
      sKeys.put("layout/sc_activity_media_store_musics_0", R.layout.sc_activity_media_store_musics);
      sKeys.put("layout/sc_activity_play_video_0", R.layout.sc_activity_play_video);
      sKeys.put("layout/sc_activity_screenshot_0", R.layout.sc_activity_screenshot);
      sKeys.put("layout/sc_activity_video_add_caption_0", R.layout.sc_activity_video_add_caption);
      sKeys.put("layout/sc_activity_video_add_music_0", R.layout.sc_activity_video_add_music);
      sKeys.put("layout/sc_activity_video_add_voice_0", R.layout.sc_activity_video_add_voice);
      sKeys.put("layout/sc_activity_video_change_speed_0", R.layout.sc_activity_video_change_speed);
      sKeys.put("layout/sc_activity_video_cut_0", R.layout.sc_activity_video_cut);
      sKeys.put("layout/sc_activity_video_edit_0", R.layout.sc_activity_video_edit);
      sKeys.put("layout/sc_activity_video_splice_0", R.layout.sc_activity_video_splice);
      sKeys.put("layout/sc_activity_video_to_gif_0", R.layout.sc_activity_video_to_gif);
      sKeys.put("layout/sc_bottom_sheet_image_operation_0", R.layout.sc_bottom_sheet_image_operation);
      sKeys.put("layout/sc_bottom_sheet_video_operation_0", R.layout.sc_bottom_sheet_video_operation);
      sKeys.put("layout/sc_dlg_add_caption_0", R.layout.sc_dlg_add_caption);
      sKeys.put("layout/sc_dlg_show_export_type_0", R.layout.sc_dlg_show_export_type);
      sKeys.put("layout/sc_dlg_show_gif_0", R.layout.sc_dlg_show_gif);
      sKeys.put("layout/sc_dlg_video_more_operation_0", R.layout.sc_dlg_video_more_operation);
      sKeys.put("layout/sc_float_window_control_0", R.layout.sc_float_window_control);
      sKeys.put("layout/sc_float_window_toolpanel_0", R.layout.sc_float_window_toolpanel);
      sKeys.put("layout/sc_fragment_edited_videos_0", R.layout.sc_fragment_edited_videos);
      sKeys.put("layout/sc_fragment_gif_list_0", R.layout.sc_fragment_gif_list);
      sKeys.put("layout/sc_fragment_local_video_0", R.layout.sc_fragment_local_video);
      sKeys.put("layout/sc_fragment_me_0", R.layout.sc_fragment_me);
      sKeys.put("layout/sc_fragment_my_record_videos_0", R.layout.sc_fragment_my_record_videos);
      sKeys.put("layout/sc_fragment_record_0", R.layout.sc_fragment_record);
      sKeys.put("layout/sc_fragment_screenshot_0", R.layout.sc_fragment_screenshot);
      sKeys.put("layout/sc_fragment_video_works_0", R.layout.sc_fragment_video_works);
      sKeys.put("layout/sc_item_audio_file_0", R.layout.sc_item_audio_file);
      sKeys.put("layout/sc_item_directory_0", R.layout.sc_item_directory);
      sKeys.put("layout/sc_item_gif_0", R.layout.sc_item_gif);
      sKeys.put("layout/sc_item_local_video_0", R.layout.sc_item_local_video);
      sKeys.put("layout/sc_item_media_store_music_0", R.layout.sc_item_media_store_music);
      sKeys.put("layout/sc_item_screenshot_0", R.layout.sc_item_screenshot);
      sKeys.put("layout/sc_item_to_concat_video_0", R.layout.sc_item_to_concat_video);
      sKeys.put("layout/sc_item_video_list_0", R.layout.sc_item_video_list);
      // Last entry. A layout that is in INTERNAL_LAYOUT_ID_LOOKUP but has no entry here would
      // still bind by id, yet getLayoutId would return 0 for its tag.
      sKeys.put("layout/sc_item_zimu_0", R.layout.sc_item_zimu);
    }
  }
}
