/*
 * Screen for composing a post from a caption, a privacy choice and an optional photo picked by
 * tapping the image preview. onCreateView builds the layout and a PhotoPickOrTakeHelper once, and
 * the fragment forwards activity and permission results to that helper. The helper reports back
 * through this fragment's OnResultHelper callbacks, which show errors or permission dialogs, or
 * store the chosen image. PostEditorClickListener drives the submit button (kind 0) and the
 * preview tap (kind 1), reading captionInput, privacySpinner, privacyOptions and encodedImage from
 * here.
 */
package app.posts;

import app.json.SvgaActionHandler;

import com.theartofdev.edmodo.cropper.CropImageView.CropShape;

import app.host.HostActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrirex.app.utils.Constants;
import com.galrirex.app.utils.PhotoPickOrTakeHelper;

import handlers.DialogActionListener;

public class AddPostFragment extends Fragment implements PhotoPickOrTakeHelper.OnResultHelper {
    /**
     * PostEditorClickListener indexes this array directly by the spinner's selected position, so
     * position 1 sends FRIENDS_FOLLOWERS. A position past 3 would throw.
     */
    public final String[] privacyOptions = new String[]{"PUBLIC", "FRIENDS_FOLLOWERS", "FRIENDS", "ONLY_ME"};
    public HostActivity host;
    public Context context;
    public TextInputEditText captionInput;
    public View rootView;
    public PhotoPickOrTakeHelper photoHelper;
    public Spinner privacySpinner;
    public ImageView imagePreview;
    public Button submitButton;
    /**
     * Starts empty, which the submit listener treats as no photo. onSuccess replaces it with the
     * picked image's encoded string.
     */
    public String encodedImage = "";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        // The helper must see every result so it can complete camera, gallery or cropper flows and
        // call onSuccess or onFailure here.
        this.photoHelper.onActivityResult(requestCode, resultCode, intentData, this);
        super.onActivityResult(requestCode, resultCode, intentData);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast allows attachment only to a HostActivity; any other context throws
        // ClassCastException.
        this.host = (HostActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so views, helper and listeners are created only once.
        // The title and navigation updates below still run every time the view is created.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(2131558509, container, false);
            TextInputLayout inputLayout = this.rootView.findViewById(2131362191);
            this.captionInput = this.rootView.findViewById(2131362190);
            this.imagePreview = this.rootView.findViewById(2131362439);
            this.submitButton = this.rootView.findViewById(2131362159);
            this.privacySpinner = this.rootView.findViewById(2131362749);
            // The fragment is both the helper's owner and its result callback, so the helper's
            // outcome arrives in the methods below.
            this.photoHelper = (new PhotoPickOrTakeHelper.Builder(this)).setLandscapeWidth(480).setPortraitWidth(256).setEnableCropper(true).setCropperAspectRatio(4, 3).setEnableMultiSelect(false).setCropShape(CropShape.RECTANGLE).build(this);
            this.submitButton.setOnClickListener(new PostEditorClickListener(this, 0));
            this.imagePreview.setOnClickListener(new PostEditorClickListener(this, 1));
        }

        Constants.CURRENT_FRAG = "ADD_POST";
        this.host.setNavigationVisibility(4);
        this.host.setSubtitle("");
        this.host.setTitleRes(2131951832);
        return this.rootView;
    }

    @Override
    public final void onFailure() {
        this.host.showMessageRes(2131952386);
    }

    @Override
    public final void onNeverAskPermissionChecked(int requestCode) {
        this.host.createAlertDialog(2131952237, 2131952221, 2131951674, new SvgaActionHandler(this, 8)).show();
    }

    @Override
    public final void onPermissionDenied(int requestCode) {
        // No dialog is shown while the host reports it is closing.
        if (!this.host.isClosing()) {
            // The camera request code gets its own message; any other request code gets the second
            // one.
            int messageRes = PhotoPickOrTakeHelper.RC_OPEN_CAMERA == requestCode ? 2131952234 : 2131952227;
            // The request code is handed to the dialog's listener together with this fragment.
            this.host.createAlertDialog(messageRes, 2131952199, 2131951979, new DialogActionListener(this, requestCode, 6)).show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results go to the helper so it can continue the flow or report a denial through
        // the callbacks here.
        this.photoHelper.onRequestPermissionsResult(requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onSuccess(PhotoPickOrTakeHelper.Result result) {
        this.imagePreview.setImageURI(result.getUri());
        // Replaces any earlier pick. The submit listener sends this string after a
        // data:image/png;base64, prefix.
        this.encodedImage = result.getEncodedString();
    }
}
