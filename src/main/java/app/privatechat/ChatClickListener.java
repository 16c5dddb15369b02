/*
 * Dispatches clicks on the private chat screen by an int kind fixed at construction, acting on the
 * owner PrivateChatFragment. The actions are going back, sending the typed text, creating a photo
 * file for the camera, or opening the image picker; kinds 1 and 2 do nothing. The camera path
 * stores the new file's content Uri in the fragment's imageUri before launching, so the result
 * callback can read it from there.
 */
package app.privatechat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;


import app.util.registry.MultiRoleHolder;

import com.galrirex.app.R;
import com.galrirex.app.utils.AgoraPrivateChatHelper;
import com.galrirex.app.utils.Constants;

import java.io.File;
import java.io.IOException;
import androidx.core.content.ContextCompat;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 goes back, 1 and 2 do nothing, 3 sends text, 4 starts the
     * camera path, and any other value opens the image picker.
     */
    public final int kind;
    public final PrivateChatFragment owner;

    public ChatClickListener(PrivateChatFragment privateChatFragment, int kind) {
        this.kind = kind;
        this.owner = privateChatFragment;
    }

    @Override
    public final void onClick(final View view) {
        final PrivateChatFragment self = this.owner;
        switch (this.kind) {
            case 0:
                self.host.goBack();
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                // The send view is disabled before sending so a second tap cannot send again.
                // Input that trims to empty, such as "   ", re-enables it and sends nothing.
                // Otherwise the view is handed to the MultiRoleHolder along with the fragment.
                view.setEnabled(false);
                String trim = ((EditText)self.binding.messageInput).getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    view.setEnabled(true);
                    return;
                }
                AgoraPrivateChatHelper.sendTextMessage(self.uniqueId, trim, self.buildUserModel(),
                        new MultiRoleHolder(self, view, 26));
                return;
            case 4:
                Uri _imageUri = null;
                createImage:
                {
                    // Below API 33 the public Pictures directory needs WRITE_EXTERNAL_STORAGE.
                    // Without it the permission is requested and the labeled block is left with
                    // the Uri still null, which falls through to the error toast below.
                    if (Build.VERSION.SDK_INT < 33
                            && ContextCompat.checkSelfPermission(self.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        self.videoLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break createImage;
                    }
                    File recyclerViewUtilitiesstartActivityForResult =
                            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    self.context.getString(R.string.pictures_dir_title));

                    // createTempFile adds its own random digits and the .jpg suffix to this
                    // timestamp prefix, so two taps in the same millisecond still get distinct
                    // files.
                    String imageFileNamestartActivityForResult = "IMG_" + System.currentTimeMillis();

                    // The result of mkdirs only changes the logged message. If the directory still
                    // does not exist, createTempFile throws IOException and the Uri stays null.
                    if (!recyclerViewUtilitiesstartActivityForResult.exists()) {
                        Constants.logData("PrivateChatScreen",
                                (recyclerViewUtilitiesstartActivityForResult.mkdirs() ?
                                        "createImageFile: Directory created successfully => " :
                                        "createImageFile: Could not make directory => ")
                                        + recyclerViewUtilitiesstartActivityForResult.getPath());
                    }
                    try {
                        File imageFilestartActivityForResult =
                                File.createTempFile(imageFileNamestartActivityForResult, ".jpg",
                                        recyclerViewUtilitiesstartActivityForResult);

                        Context _context = self.context;
                        // The authority passed is the package name, so it must match the authority
                        // of a FileProvider declared for this app.
                        Uri photoURI = FileProvider.getUriForFile(_context,
                                _context.getPackageName(), imageFilestartActivityForResult);
                        _imageUri = photoURI;
                    } catch (NullPointerException | IOException ex) {
                        // uri stays null; an error toast is shown below
                    }
                }

                // Stored on the fragment even when null, so a Uri left over from an earlier
                // capture is cleared.
                self.imageUri = _imageUri;
                if (_imageUri != null) {
                    // Read access is granted to the app's own package for the new file, and the
                    // target Uri is then handed to the photo launcher.
                    self.context.grantUriPermission(self.context.getPackageName(), self.imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    self.photoLauncher.launch(self.imageUri);
                } else {
                    Constants.showToastShort(self.context, self.context.getString(R.string.image_select_error));
                }
                return;
            default:
                self.documentLauncher.launch("image/*");
        }
    }
}
