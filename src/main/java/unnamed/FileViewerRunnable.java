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
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.elrania.modules.ElraniaEditorView;
import app.elrania.modules.ElraniaFileProvider;

import java.io.File;

/**
 * Mode 0 shows the file as a full-screen image preview; any other mode hands it to an external
 * viewer with a VIEW intent.
 */
public final class FileViewerRunnable implements Runnable {
    public final int mode;
    public final MessageTransfer fileInfo;
    public final EditorHost host;
    public final File file;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ElraniaEditorView view = this.host.editorView;
                // A null file means nothing is available to show, so the user only gets a toast.
                if (this.file == null) {
                    view.showToast(AccessibilityText.localized("Can’t open this file", view.getArabic()));
                    return;
                }
                Context context = view.activityContext();
                File file2 = this.file;
                MessageTransfer messageTransfer = this.fileInfo;
                boolean arabic = view.getArabic();
                String str = messageTransfer.mimeType;
                // The file name stands in when the mime type is null, so FileNames.normalize gets
                // one of the two.
                if (str == null) {
                    str = messageTransfer.fileName;
                }
                String normalize = FileNames.mimeType(str);
                context.getClass();
                int i3 = context.getResources().getDisplayMetrics().widthPixels;
                int i4 = context.getResources().getDisplayMetrics().heightPixels;
                // Decoding is capped at twice the larger screen side; on a 1080x2400 screen the
                // limit is 4800 px.
                int max = 2 * Math.max(i3, i4);
                Bitmap bitmap = null;
                try {
                    // ImageDecoder exists from API 28; older devices use BitmapFactory with a
                    // power-of-two sample size.
                    if (Build.VERSION.SDK_INT >= 28) {
                        bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(file2), new BitmapSizeListener(max));
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file2.getPath(), options);
                        int i5 = 1;
                        // The sample size doubles while the halved image is still at least max; a
                        // 20000 px side with max 4800 stops at 4.
                        while (Math.max(options.outWidth, options.outHeight) / (i5 * 2) >= max) {
                            i5 *= 2;
                        }
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inSampleSize = i5;
                        bitmap = BitmapFactory.decodeFile(file2.getPath(), options2);
                    }
                } catch (Throwable ignored) {
                }
                // A failed decode leaves bitmap null, and the user gets the toast instead.
                if (bitmap != null) {
                    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        // -1 is MATCH_PARENT, so the window fills the screen.
                        window.setLayout(-1, -1);
                        window.addFlags(512);
                    }
                    float density = context.getResources().getDisplayMetrics().density;
                    FrameLayout frameLayout = new FrameLayout(context);
                    View view2 = new View(context);
                    view2.setBackgroundColor(-16119285);
                    ImagePreviewView imagePreviewView = new ImagePreviewView(context, bitmap);
                    frameLayout.addView(view2, new FrameLayout.LayoutParams(-1, -1));
                    frameLayout.addView(imagePreviewView, new FrameLayout.LayoutParams(-1, -1));
                    ButtonKind buttonKind = ButtonKind.CLOSE;
                    String localize = AccessibilityText.localized("Close", arabic);
                    PreviewButton actionButton2 = new PreviewButton(context, density, buttonKind, localize, new DialogCallback(dialog, 0));
                    ButtonKind buttonKind2 = ButtonKind.SHARE;
                    String localize2 = AccessibilityText.localized("Share", arabic);
                    ShareAction shareAction = new ShareAction(context, file2, normalize, 8);
                    PreviewButton actionButton22 = new PreviewButton(context, density, buttonKind2, localize2, shareAction);
                    int i6 = (int) (16 * density);
                    int i7 = (int) (44 * density);
                    // Close sits at the end edge and share at the start edge; swapped for Arabic.
                    int i9 = 8388611;
                    if (arabic) {
                        i9 = 8388613;
                    }
                    int i8 = 8388613;
                    if (arabic) {
                        i8 = 8388611;
                    }
                    // The button is placed at the top (48), shifted below the status bar height
                    // plus a 16 dp margin.
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(i7, i7, i8 | 48);
                    int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    layoutParams2.setMargins(i6, (identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0) + i6, i6, 0);
                    frameLayout.addView(actionButton2, layoutParams2);
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(i7, i7, i9 | 48);
                    int identifier2 = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    layoutParams3.setMargins(i6, (identifier2 > 0 ? context.getResources().getDimensionPixelSize(identifier2) : 0) + i6, i6, 0);
                    frameLayout.addView(actionButton22, layoutParams3);
                    imagePreviewView.setOnDragDown(new CapturedArgsAction(view2, actionButton2, actionButton22, 17));
                    imagePreviewView.setOnDismiss(new DialogCallback(dialog, 1));
                    dialog.setContentView(frameLayout);
                    dialog.setOnKeyListener(new DialogKeyListener(0, dialog));
                    // With animations turned off (scale 0) the content appears at full alpha and
                    // the fade-in is skipped.
                    float f = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
                    boolean z = f != 0.0f;
                    frameLayout.setAlpha(z ? 0.0f : 1.0f);
                    dialog.show();
                    if (z) {
                        frameLayout.animate().alpha(1.0f).setDuration(180L).start();
                        return;
                    }
                    return;
                }
                view.showToast(AccessibilityText.localized("Can’t open this file", arabic));
                return;
            default:
                ElraniaEditorView view3 = this.host.editorView;
                if (this.file == null) {
                    view3.showToast(AccessibilityText.localized("Can’t open this file", view3.getArabic()));
                    return;
                }
                try {
                    File file4 = this.file;
                    MessageTransfer messageTransfer2 = this.fileInfo;
                    Context context2 = this.host.context;
                    context2.getClass();
                    Uri uri = ElraniaFileProvider.uriFor(context2, file4);
                    String str2 = messageTransfer2.mimeType;
                    if (str2 == null) {
                        str2 = messageTransfer2.fileName;
                    }
                    // The flags grant read permission on the uri and start a new task, as required
                    // when starting from a non-activity context.
                    Intent addFlags = new Intent("android.intent.action.VIEW").setDataAndType(uri, FileNames.mimeType(str2)).addFlags(268435457);
                    addFlags.getClass();
                    this.host.context.startActivity(addFlags);
                    return;
                } catch (Exception e) {
                    view3.showToast(AccessibilityText.localized("Can’t open this file", view3.getArabic()));
                    return;
                }
        }
    }

    public FileViewerRunnable(File file, EditorHost groupCache, MessageTransfer messageTransfer, int i) {
        this.mode = i;
        this.file = file;
        this.host = groupCache;
        this.fileInfo = messageTransfer;
    }
}
