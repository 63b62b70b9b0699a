/*
 * Binding pairs for the core module's layouts that expose no child views. Each abstract class
 * hands its component and root straight to BaseViewDataBinding. Its Impl only narrows the
 * component to DataBindingComponent? and calls that constructor. Unlike the bindings in the other
 * files, none of them calls bind or builds a views array, so creating one does no lookup by id. To
 * expose a child view, a pair has to take the views array and call bind with the ids in field
 * order, as ScActivityAboutBinding does.
 */
package com.solneto.screencapturecore.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.solneto.xbqcore.base.BaseViewDataBinding

// Bindings of the layouts whose views no code reads: each holds only its root.

abstract class ForegroundNotificationBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

/**
 * The component is forwarded unchanged, so a null component reaches BaseViewDataBinding as null.
 */
class ForegroundNotificationBindingImpl(component: DataBindingComponent?, root: View) : ForegroundNotificationBinding(component, root)

abstract class ForegroundNotificationExpandedBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ForegroundNotificationExpandedBindingImpl(component: DataBindingComponent?, root: View) : ForegroundNotificationExpandedBinding(component, root)

abstract class NotificationFloatwindowBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

/**
 * Like every pair here, the abstract class accepts Any? for the component, and only the Impl
 * requires DataBindingComponent?.
 */
class NotificationFloatwindowBindingImpl(component: DataBindingComponent?, root: View) : NotificationFloatwindowBinding(component, root)

abstract class ScActivityAudioFileChooserBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityAudioFileChooserBindingImpl(component: DataBindingComponent?, root: View) : ScActivityAudioFileChooserBinding(component, root)

abstract class ScActivityImageEditBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityImageEditBindingImpl(component: DataBindingComponent?, root: View) : ScActivityImageEditBinding(component, root)

abstract class ScActivityMediaStoreMusicsBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityMediaStoreMusicsBindingImpl(component: DataBindingComponent?, root: View) : ScActivityMediaStoreMusicsBinding(component, root)

abstract class ScActivityPlayVideoBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityPlayVideoBindingImpl(component: DataBindingComponent?, root: View) : ScActivityPlayVideoBinding(component, root)

abstract class ScActivityScreenshotBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

/**
 * Holds no typed fields, so code using this binding can reach the layout only through what
 * BaseViewDataBinding exposes for the root.
 */
class ScActivityScreenshotBindingImpl(component: DataBindingComponent?, root: View) : ScActivityScreenshotBinding(component, root)

abstract class ScActivityVideoAddCaptionBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityVideoAddCaptionBindingImpl(component: DataBindingComponent?, root: View) : ScActivityVideoAddCaptionBinding(component, root)

abstract class ScActivityVideoAddMusicBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityVideoAddMusicBindingImpl(component: DataBindingComponent?, root: View) : ScActivityVideoAddMusicBinding(component, root)

abstract class ScActivityVideoAddVoiceBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityVideoAddVoiceBindingImpl(component: DataBindingComponent?, root: View) : ScActivityVideoAddVoiceBinding(component, root)

abstract class ScActivityVideoChangeSpeedBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityVideoChangeSpeedBindingImpl(component: DataBindingComponent?, root: View) : ScActivityVideoChangeSpeedBinding(component, root)

abstract class ScActivityVideoCutBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityVideoCutBindingImpl(component: DataBindingComponent?, root: View) : ScActivityVideoCutBinding(component, root)

abstract class ScActivityVideoEditBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityVideoEditBindingImpl(component: DataBindingComponent?, root: View) : ScActivityVideoEditBinding(component, root)

abstract class ScActivityVideoSpliceBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityVideoSpliceBindingImpl(component: DataBindingComponent?, root: View) : ScActivityVideoSpliceBinding(component, root)

abstract class ScActivityVideoToGifBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScActivityVideoToGifBindingImpl(component: DataBindingComponent?, root: View) : ScActivityVideoToGifBinding(component, root)

abstract class ScBottomSheetImageOperationBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

/**
 * Bottom-sheet and dialog layouts follow the same root-only pattern as the activity layouts above.
 */
class ScBottomSheetImageOperationBindingImpl(component: DataBindingComponent?, root: View) : ScBottomSheetImageOperationBinding(component, root)

abstract class ScBottomSheetVideoOperationBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScBottomSheetVideoOperationBindingImpl(component: DataBindingComponent?, root: View) : ScBottomSheetVideoOperationBinding(component, root)

abstract class ScDlgAddCaptionBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScDlgAddCaptionBindingImpl(component: DataBindingComponent?, root: View) : ScDlgAddCaptionBinding(component, root)

abstract class ScDlgShowExportTypeBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScDlgShowExportTypeBindingImpl(component: DataBindingComponent?, root: View) : ScDlgShowExportTypeBinding(component, root)

abstract class ScDlgShowGifBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScDlgShowGifBindingImpl(component: DataBindingComponent?, root: View) : ScDlgShowGifBinding(component, root)

abstract class ScDlgVideoMoreOperationBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScDlgVideoMoreOperationBindingImpl(component: DataBindingComponent?, root: View) : ScDlgVideoMoreOperationBinding(component, root)

abstract class ScFloatWindowControlBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

/**
 * If a float-window layout ever needs typed views, its pair must switch to the views-array
 * constructor. Adding fields to this abstract class alone would leave nothing to read them from.
 */
class ScFloatWindowControlBindingImpl(component: DataBindingComponent?, root: View) : ScFloatWindowControlBinding(component, root)

abstract class ScFloatWindowToolpanelBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScFloatWindowToolpanelBindingImpl(component: DataBindingComponent?, root: View) : ScFloatWindowToolpanelBinding(component, root)

abstract class ScFragmentEditedVideosBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScFragmentEditedVideosBindingImpl(component: DataBindingComponent?, root: View) : ScFragmentEditedVideosBinding(component, root)

abstract class ScFragmentGifListBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScFragmentGifListBindingImpl(component: DataBindingComponent?, root: View) : ScFragmentGifListBinding(component, root)

abstract class ScFragmentMyRecordVideosBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScFragmentMyRecordVideosBindingImpl(component: DataBindingComponent?, root: View) : ScFragmentMyRecordVideosBinding(component, root)

abstract class ScFragmentScreenshotBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScFragmentScreenshotBindingImpl(component: DataBindingComponent?, root: View) : ScFragmentScreenshotBinding(component, root)

abstract class ScItemAudioFileBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScItemAudioFileBindingImpl(component: DataBindingComponent?, root: View) : ScItemAudioFileBinding(component, root)

abstract class ScItemDirectoryBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScItemDirectoryBindingImpl(component: DataBindingComponent?, root: View) : ScItemDirectoryBinding(component, root)

abstract class ScItemGifBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScItemGifBindingImpl(component: DataBindingComponent?, root: View) : ScItemGifBinding(component, root)

abstract class ScItemLocalVideoBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScItemLocalVideoBindingImpl(component: DataBindingComponent?, root: View) : ScItemLocalVideoBinding(component, root)

abstract class ScItemMediaStoreMusicBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScItemMediaStoreMusicBindingImpl(component: DataBindingComponent?, root: View) : ScItemMediaStoreMusicBinding(component, root)

abstract class ScItemScreenshotBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScItemScreenshotBindingImpl(component: DataBindingComponent?, root: View) : ScItemScreenshotBinding(component, root)

abstract class ScItemToConcatVideoBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScItemToConcatVideoBindingImpl(component: DataBindingComponent?, root: View) : ScItemToConcatVideoBinding(component, root)

abstract class ScItemVideoListBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

class ScItemVideoListBindingImpl(component: DataBindingComponent?, root: View) : ScItemVideoListBinding(component, root)

abstract class ScItemZimuBinding(component: Any?, root: View) : BaseViewDataBinding(component, root)

/**
 * Last pair. Adding a layout means adding both an abstract class and an Impl in this same form.
 */
class ScItemZimuBindingImpl(component: DataBindingComponent?, root: View) : ScItemZimuBinding(component, root)
