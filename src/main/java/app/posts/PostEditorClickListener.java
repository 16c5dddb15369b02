/*
 * Click handler shared by AddPostFragment's submit button (kind 0) and image preview (any other
 * kind). Submitting checks the caption, shows a progress dialog, and sends a JSON body built from
 * caption, privacy and optional image. PostSubmitResponseHelper later dismisses that dialog.
 * Tapping the preview opens a source-choice dialog whose two buttons get ImagePickerClickListener
 * kinds 0 and 1.
 */
package app.posts;

import android.app.Dialog;
import android.view.View;

import app.util.ConversionUtils;

import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import java.net.URLEncoder;

public final class PostEditorClickListener implements View.OnClickListener {
    public final int kind;

    public final AddPostFragment fragment;

    public PostEditorClickListener(AddPostFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // A caption that is empty after trimming, such as three spaces, stops the submit:
                // a toast appears, focus returns to the field and no request is sent.
                String caption = this.fragment.captionInput.getText().toString().trim();
                if (caption.isEmpty()) {
                    Constants.showToastShort(this.fragment.context, 2131951890);
                    this.fragment.captionInput.requestFocus();
                    return;
                }

                Dialog progressDialog = Constants.getProgressDialog(this.fragment.context);
                // The dialog is shown only when the host is not closing. It is still passed to the
                // response helper, which dismisses it only if it is showing.
                if (!this.fragment.host.isClosing()) {
                    progressDialog.show();
                }

                // JSON body of the save-post request; the image part is empty when no photo was picked
                StringBuilder builder = new StringBuilder("{\"postDescription\" : \"").append(URLEncoder.encode(caption)).append("\",\"postPrivacy\" : \"");
                // The caption above is URL-encoded before being quoted, so "a b" goes out as a+b
                // and a double quote as %22.
                String privacy = this.fragment.privacyOptions[this.fragment.privacySpinner.getSelectedItemPosition()];
                String body = ConversionUtils.appendTwoAndGet(builder.append(privacy).append("\","), this.fragment.encodedImage.isEmpty() ? "\"image\":[]" : ConversionUtils.appendTwoAndGet(new StringBuilder("\"image\" : [\"data:image/png;base64,"), this.fragment.encodedImage, "\"]"), "}");
                ConversionUtils.createRequest(this.fragment.context, 1, body).setUrl(APIs.getSavePostUrl()).setResponseHelper(new PostSubmitResponseHelper(this.fragment, progressDialog)).execute();
                break;

            default:
                // A fresh picker dialog is built on each tap unless the host is closing.
                if (!this.fragment.host.isClosing()) {
                    Dialog pickerDialog = new Dialog(this.fragment.context);
                    pickerDialog.setContentView(2131558492);
                    // getWindow may return null, so the background is set only when a window
                    // exists.
                    if (pickerDialog.getWindow() != null) {
                        pickerDialog.getWindow().setBackgroundDrawableResource(2131231184);
                    }

                    pickerDialog.findViewById(2131362069).setOnClickListener(new ImagePickerClickListener(this.fragment, pickerDialog, 0));
                    pickerDialog.findViewById(2131362346).setOnClickListener(new ImagePickerClickListener(this.fragment, pickerDialog, 1));
                    pickerDialog.show();
                }
                break;

        }

    }
}
