/*
 * Opens an attached file from the editor in one of two ways. Mode 0 shows a full-screen image
 * preview; any other mode hands the file to another app through an ACTION_VIEW intent. Both paths
 * show a localized "Can't open this file" toast when the file is null. The preview also shows it
 * when decoding fails, and the intent path when the launch throws. The preview decodes a
 * downscaled bitmap, then builds a dialog with a backdrop, the image view, and close and share
 * buttons mirrored for Arabic. It fades in unless system animations are off.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.elrania.modules.ElraniaEditorView;
import app.elrania.modules.ElraniaFileProvider;

import java.io.File;

public final class FileViewerRunnable implements Runnable {
    /**
     * Value 0 selects the image preview; every other value launches an external viewer.
     */
    public final int mode;
    public final FileInfo fileInfo;
    public final EditorHost host;
    public final File file;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ElraniaEditorView view = this.host.editorView;
                if (this.file == null) {
                    view.showToast(AccessibilityText.localized("Can’t open this file", view.getArabic()));
                    return;
                }
                Context context = view.activityContext();
                File imageFile = this.file;
                FileInfo info = this.fileInfo;
                boolean arabic = view.getArabic();
                String nameOrType = info.mimeType;
                // The file name stands in when the mime type is null, so FileNames.mimeType gets
                // one of the two.
                if (nameOrType == null) {
                    nameOrType = info.fileName;
                }
                String mimeType = FileNames.mimeType(nameOrType);
                context.getClass();
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                // The decode limit is twice the larger screen side. On a 1080x2400 screen it is
                // 4800 pixels.
                int max = 2 * Math.max(screenWidth, screenHeight);
                Bitmap bitmap = null;
                // Catching Throwable also covers OutOfMemoryError from very large images.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // On API 28 and later, ImageDecoder decodes the image with a
                        // BitmapSizeListener given the limit.
                        bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(imageFile), new BitmapSizeListener(max));
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass reads only the dimensions and allocates no pixel memory.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imageFile.getPath(), options);
                        int sampleSize = 1;
                        // Doubles the sample size while the side, divided again by two, still
                        // reaches the limit. For example, a 12000 px side with limit 4800 gives
                        // 12000/2=6000≥4800, so the size becomes 2. Then 12000/4=3000 stops the
                        // loop, and the image decodes at 6000 px.
                        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= max) {
                            sampleSize *= 2;
                        }
                        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                        sampleOptions.inSampleSize = sampleSize;
                        bitmap = BitmapFactory.decodeFile(imageFile.getPath(), sampleOptions);
                    }
                } catch (Throwable ignored) {
                }
                // A failed decode leaves bitmap null, and the user gets the toast instead.
                if (bitmap != null) {
                    // Uses a fullscreen theme with no title bar; the window background is then
                    // made transparent.
                    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        // The window fills the screen.
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        // Lets the window extend past the screen's usual bounds, such as under the
                        // system bars.
                        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    }
                    float density = context.getResources().getDisplayMetrics().density;
                    FrameLayout frameLayout = new FrameLayout(context);
                    // Kept as a separate view so it can be passed to the drag-down action below
                    // together with both buttons.
                    View backdrop = new View(context);
                    backdrop.setBackgroundColor(-16119285);
                    // Added after the backdrop, so the image draws above it.
                    ImagePreviewView imagePreviewView = new ImagePreviewView(context, bitmap);
                    frameLayout.addView(backdrop, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    frameLayout.addView(imagePreviewView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    String closeLabel = AccessibilityText.localized("Close", arabic);
                    PreviewButton closeButton = new PreviewButton(context, density, ButtonKind.CLOSE, closeLabel, new DialogCallback(dialog, 0));
                    String shareLabel = AccessibilityText.localized("Share", arabic);
                    // The share action gets the decoded file and the mime type resolved from the
                    // mime type or file name.
                    ShareAction shareAction = new ShareAction(context, imageFile, mimeType, 8);
                    PreviewButton shareButton = new PreviewButton(context, density, ButtonKind.SHARE, shareLabel, shareAction);
                    // Converts dp sizes to pixels. At density 3, the margin is 48 px and each
                    // button is 132 px.
                    int margin = (int) (16 * density);
                    int buttonSize = (int) (44 * density);
                    // Close sits at the end edge and share at the start edge; swapped for Arabic.
                    int shareGravity = Gravity.START;
                    if (arabic) {
                        shareGravity = Gravity.END;
                    }
                    int closeGravity = Gravity.END;
                    if (arabic) {
                        closeGravity = Gravity.START;
                    }
                    // The button is placed at the top, shifted below the status bar height plus a
                    // 16 dp margin.
                    FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, closeGravity | Gravity.TOP);
                    int closeStatusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    closeParams.setMargins(margin, (closeStatusBarId > 0 ? context.getResources().getDimensionPixelSize(closeStatusBarId) : 0) + margin, margin, 0);
                    frameLayout.addView(closeButton, closeParams);
                    FrameLayout.LayoutParams shareParams = new FrameLayout.LayoutParams(buttonSize, buttonSize, shareGravity | Gravity.TOP);
                    // Repeats the same lookup for the share button, so both buttons sit at the
                    // same height.
                    int shareStatusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    shareParams.setMargins(margin, (shareStatusBarId > 0 ? context.getResources().getDimensionPixelSize(shareStatusBarId) : 0) + margin, margin, 0);
                    frameLayout.addView(shareButton, shareParams);
                    imagePreviewView.setOnDragDown(new CapturedArgsAction(backdrop, closeButton, shareButton, 17));
                    imagePreviewView.setOnDismiss(new DialogCallback(dialog, 1));
                    dialog.setContentView(frameLayout);
                    dialog.setOnKeyListener(new DialogKeyListener(0, dialog));
                    // Reads the system animator scale, defaulting to 1. A scale of 0 means
                    // animations are off, so the frame starts fully opaque instead of fading in
                    // over 180 ms.
                    float durationScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
                    boolean animate = durationScale != 0.0f;
                    // Alpha is set before show, so when animating the first drawn frame is already
                    // transparent.
                    frameLayout.setAlpha(animate ? 0.0f : 1.0f);
                    dialog.show();
                    if (animate) {
                        frameLayout.animate().alpha(1.0f).setDuration(180L).start();
                        return;
                    }
                    return;
                }
                view.showToast(AccessibilityText.localized("Can’t open this file", arabic));
                return;
            default:
                ElraniaEditorView editorView = this.host.editorView;
                if (this.file == null) {
                    editorView.showToast(AccessibilityText.localized("Can’t open this file", editorView.getArabic()));
                    return;
                }
                // Any exception from building the URI or starting the activity ends in the toast.
                // This includes the case where no app handles the type.
                try {
                    File file = this.file;
                    FileInfo fileInfo = this.fileInfo;
                    Context hostContext = this.host.context;
                    hostContext.getClass();
                    // The content URI from the file provider, together with
                    // FLAG_GRANT_READ_URI_PERMISSION below, lets the receiving app read the file.
                    Uri uri = ElraniaFileProvider.uriFor(hostContext, file);
                    String fileNameOrType = fileInfo.mimeType;
                    if (fileNameOrType == null) {
                        fileNameOrType = fileInfo.fileName;
                    }
                    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a
                    // non-Activity context.
                    Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, FileNames.mimeType(fileNameOrType)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.host.context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    editorView.showToast(AccessibilityText.localized("Can’t open this file", editorView.getArabic()));
                    return;
                }
        }
    }

    /**
     * The argument order differs from the field order; mode is last.
     */
    public FileViewerRunnable(File file, EditorHost host, FileInfo fileInfo, int mode) {
        this.mode = mode;
        this.file = file;
        this.host = host;
        this.fileInfo = fileInfo;
    }
}
