/*
 * Runs one private chat screen: it loads a page of messages for roomId and userId into the
 * messages list shown by MessageAdapter, and posts typed text or an image to the server as a JSON
 * string. onAttach reads the host activity and the animation scale, onCreate reads the arguments,
 * and onCreateView builds and wires the view once, then registers the NEW_CHAT_MSG receiver every
 * time it runs, which onDestroyView undoes. Gallery picks go through pickImageLauncher into
 * readFileAsBase64, which fills base64Data and fileExtension, and then into sendMessage with empty
 * text; camera results go to SvgaActionHandler. Every activity-result launcher is registered while
 * the fragment is being constructed, as the fragment API requires.
 */
package app.chat;

import app.json.SvgaActionHandler;

import app.recycler.ItemAnimator;
import app.recycler.ScrollListener;

import app.adapters.ConversationListener2;
import app.adapters.MessageAdapter;

import app.ui.CardAnimatorUpdateListener;

import app.host.HostActivity;
import app.anim.CardAnimatorListener;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConversionUtils;

import com.galrirex.app.R;
import com.galrirex.app.models.UserModel;
import com.galrirex.app.utils.APIs;
import com.galrirex.app.utils.Constants;

import app.receivers.MessageReceiver;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

/**
 * Serves as the ConversationListener2 that MessageAdapter receives; ClickHandler,
 * StatusResponseHandler, MessagingResponseHandler, ScrollListener and MessageReceiver are each
 * built with this fragment, so they can reach its public fields.
 */
public class ConversationFragment extends Fragment implements ConversationListener2 {
    /**
     * Used as the offset in readFileAsBase64's read and write calls, so each read fills the buffer
     * from its start and each write copies from there.
     */
    public static final int DEFAULT_INDEX = 0;

    public HostActivity callback;
    public RecyclerView messageList;
    /**
     * MessageAdapter is built on this same list instance, so changes must be made to it in place
     * for the adapter to see them.
     */
    public final ArrayList messages = new ArrayList<>();
    public MessageAdapter messageAdapter;
    public LinearLayoutManager layoutManager;
    public ImageView backButton,galleryButton,clearButton,emojiButton,cameraButton,fileButton;
    public CardView attachmentCard,previewCard;
    public Context context;
    /**
     * Starts at 300 ms and is replaced in onAttach by 300 times the system animator duration
     * scale; animateCard uses it for every card animation.
     */
    public long animationDuration=300;
    public EditText messageInput;
    public View rootView;
    public TextView titleText;
    public String displayName = "";
    public String profilePic = "NA";
    public String userId= "";
    public String roomId = "";
    /**
     * base64Data and fileExtension are filled by readFileAsBase64 and read by sendMessage, which
     * attaches a file only when both are non-empty; a failed read resets both to empty.
     */
    public String imagePath,base64Data="",fileExtension="";
    /**
     * page is the page number passed into the message list URL by loadMessages.
     */
    public int page = 1,pageSize=1;
    /**
     * Set by createImageUri before a camera shot, where it is the target passed to
     * takePhotoLauncher, or by the gallery result in pickImageLauncher.
     */
    public Uri photoUri=null;

    /**
     * Draws the source through a rotation matrix with filtering; createBitmap sizes the result to
     * the rotated bounds, so a 400x300 source turned 90 degrees comes out 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap source, int rotationDegree) {
        Matrix m = new Matrix();
        m.postRotate(rotationDegree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
    }

    /**
     * The same instance is handed to LocalBroadcastManager.registerReceiver whenever the view is
     * created and to unregisterReceiver in onDestroyView.
     */
    public final MessageReceiver messageReceiver = new MessageReceiver(this,10);

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a HostActivity; any other context makes this cast throw
        // ClassCastException.
        callback = (HostActivity) context;
        // For example, a scale of 0.5 gives 150 ms, and a scale of 0 (animations off) gives 0; 1
        // is used when the setting is absent.
        animationDuration = (long) ((float) 300
                * Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing string key comes back as null and overwrites the default; loadMessages maps a
        // null roomId to "0".
        if (getArguments() != null) {
            UserModel model = (UserModel) getArguments().getSerializable("model");
            displayName = getArguments().getString("displayName");
            profilePic = getArguments().getString("profilePic");
            userId = getArguments().getString("userId");
            roomId = getArguments().getString("roomId");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built, wired and loaded only once. Later calls reuse rootView, so messages
        // are not reloaded; the receiver is registered each time, as onDestroyView unregisters it.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_conversation,container,false);
            titleText = rootView.findViewById(R.id.titleText);
            messageList = rootView.findViewById(R.id.messageList);
            backButton = rootView.findViewById(R.id.backButton);
            galleryButton = rootView.findViewById(R.id.gallery);
            clearButton = rootView.findViewById(R.id.send);
            emojiButton = rootView.findViewById(R.id.emoji);
            messageInput = rootView.findViewById(R.id.messageInput);
            attachmentCard = rootView.findViewById(R.id.attachmentCard);
            previewCard = rootView.findViewById(R.id.previewCard);
            cameraButton = rootView.findViewById(R.id.camera);
            fileButton = rootView.findViewById(R.id.file);

            messageList.setItemAnimator(new ItemAnimator());
            messageAdapter = new MessageAdapter(messages,this,requireActivity());
            messageList.setAdapter(messageAdapter);

            // reverseLayout true puts position 0 at the bottom, so the list fills from the bottom
            // up.
            layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true);

            messageList.setLayoutManager(layoutManager);


            cameraButton.setOnClickListener(v -> {
                openCamera();
            });
            fileButton.setOnClickListener(v -> {
                openGallery();
            });
           messageList.addOnScrollListener(new ScrollListener(this,20));

            backButton.setOnClickListener(v -> {
                callback.onSelect("CONVERSATION_BACK");
            });

            // Toggles the attachment card, sliding it open to 70 dp when hidden and closed when
            // shown; the emoji button below does the same for the preview card at 90 dp.
            galleryButton.setOnClickListener(v -> {
                if (attachmentCard.getVisibility()==View.VISIBLE){
                    animateCard(70,attachmentCard,false);
                }else {
                    animateCard(70,attachmentCard,true);
                }
            });

            clearButton.setOnClickListener(view -> messageInput.setText(""));
            // The send view: ClickHandler kind 2 sends the typed text (sendMessage then clears the input through R.id.send).
            rootView.findViewById(R.id.sendButton).setOnClickListener(new ClickHandler(this, 2));

            emojiButton.setOnClickListener(view -> {
                if (previewCard.getVisibility()==View.VISIBLE){
                    animateCard(90,previewCard,false);
                }else {
                    animateCard(90,previewCard,true);
                }
            });

            // Fetches only the first page, and only once per view, because the call sits inside
            // the rootView check.
            loadMessages();

        }
        LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver,new IntentFilter("NEW_CHAT_MSG"));
        // These run on every call, including when rootView is reused, so the host toolbar and chat
        // header are set again each time the view is shown.
        Constants.CURRENT_FRAG = "CONVERSATION";
        callback.setToolbarMode(2);
        callback.setChatUser(displayName,profilePic);

        return rootView;
    }

    public final void sendMessage(String message) {
        // Empties the input before the request is built; message is already a separate String, so
        // clearing does not change what is sent.
        clearButton.performClick();
        String base64 = "";
        // Example file part: {"base64File" : "data:...", "extension" : "jpg"}; when either field
        // is empty the file array stays empty, as [].
        if (!base64Data.isEmpty() && !fileExtension.isEmpty()){
            base64 = "{\"base64File\" : \""+base64Data+"\", \"extension\" : "+JSONObject.quote(fileExtension)+"}";
        }
        String encodedText = "";
        // URLEncoder.encode(String, Charset) exists only from API 33; older versions use the
        // one-argument form with the platform default charset. Either way "hi there" becomes
        // "hi+there".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            encodedText = URLEncoder.encode(message, StandardCharsets.UTF_8);
        }else{
            encodedText = URLEncoder.encode(message);
        }
        // For example, userId 42 and message "hi" give {"receiverId" : 42, "message" : "hi",
        // "file" : []}; userId is inserted without quotes.
        String data = "{\"receiverId\" : "+userId+", \"message\" : \""+encodedText+"\", \"file\" : ["+base64+"]}";

        // StatusResponseHandler is given this fragment to handle the server's reply.
        ConversionUtils.builderWithDataString(context,1,data)
                .setUrl(APIs.getSendPrivateMessageUrl())
               .setResponseHelper(new StatusResponseHandler(this)).execute();
    }
    public final void loadMessages() {
        // Requests the current page of the room for userId; MessagingResponseHandler is given this
        // fragment to handle the reply.
        ConversionUtils.builderWithDataString(context, 0,null)
                .setUrl(APIs.getPrivateChatMessageListUrl(roomId == null ? "0" : roomId,userId,page))
                .setResponseHelper(new MessagingResponseHandler(this)).execute();
    }

    @Override
    public final void onDestroyView() {
        // Unregisters the same instance that onCreateView registered, so a re-created view does
        // not leave a second registration behind.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
        super.onDestroyView();
    }

    /**
     * On API 32 and lower, if either permission is missing, it requests both and returns. Once both
     * are granted, the permission callback calls openCamera again, which rechecks them.
     */
    public final void openCamera() {
        String[] permissions_ = null;
        if (Build.VERSION.SDK_INT <= 32) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions_ = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                cameraPermissionLauncher.launch(permissions_);
                return;
            }
        }
        // From API 33 the camera path runs with no permission check. createImageUri returns null
        // when its folder can't be made, and then the tryAgain toast shows instead of the camera.
        try {
            photoUri = createImageUri();
        } catch (IOException e) {
            Constants.logData("MessagingWithFriends","IOException: error => "+e.getLocalizedMessage());
        }

        if (photoUri != null){
            takePhotoLauncher.launch(photoUri);
        }else {
            Constants.showToastShort(context,R.string.tryAgain);
        }


    }
    /**
     * Storage permission is asked on API 32 and lower, and the three media permissions from API
     * 33. Once they are granted, each launcher calls back into openGallery to recheck.
     */
    public final void openGallery() {
        String permissions = null;
        String [] permissions_=null;
        if (Build.VERSION.SDK_INT <= 32) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                storagePermissionLauncher.launch(permissions);
                return;
            }
        }else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                permissions_ = new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES};
                mediaPermissionLauncher.launch(permissions_);
                return;
            }
        }

        // ACTION_GET_CONTENT limited to image types; the result arrives in pickImageLauncher.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // Check if the intent can be handled by any activity
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // When no activity can handle the intent, nothing happens and no message is shown.
            pickImageLauncher.launch(intent);
        }
    }
    public final Uri createImageUri() throws IOException {
        // The name is JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore; createTempFile
        // then adds a unique part and .jpg, so two shots in the same second still get distinct
        // files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // A folder named by app_name inside the app's external Pictures directory.
        File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()){
                return null;
            }
        }
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        imagePath = image.getAbsolutePath();
        // The authority is the package name, so the manifest's FileProvider must declare that
        // authority and cover this folder, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName(), image);
    }

    // Reads the file behind the uri into base64Data and its extension into fileExtension.
    public final void readFileAsBase64(Uri imageUri,CompletionListener listener) {
        InputStream inputStream;
        Cursor cursor = null;
        try {
            // Reads SIZE and DISPLAY_NAME from the first row; a null cursor or stream lands in the
            // NullPointerException catch below.
            cursor = context.getContentResolver().query(imageUri ,null, null, null, null);
            cursor.moveToFirst();
            int size = cursor.getInt(cursor.getColumnIndex(OpenableColumns.SIZE));
            String fileName  = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            Constants.logData("MessagingWithFriends","getResult: fileName = "+fileName);
            // Takes the text after the last dot, e.g. "photo.JPG" gives "JPG"; a name without a
            // dot is taken whole.
            fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1);
            inputStream = context.getContentResolver().openInputStream(imageUri);
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            // The buffer is sized from the reported SIZE column, or 8 KB when it reports none.
            byte[] buffer = new byte[size > 0 ? size : 8192];

            int len;
            // Appends chunks until read returns -1, so a file larger than the buffer is still read
            // whole.
            while ((len = inputStream.read(buffer, DEFAULT_INDEX, buffer.length)) != -1) {
                byteBuffer.write(buffer, DEFAULT_INDEX, len);
            }
            // Encodes every byte read, with Base64.DEFAULT (0) passed as the offset. NO_WRAP
            // keeps line breaks out of the JSON string in sendMessage.
            base64Data = "data:image/png;base64,"+ Base64.encodeToString(byteBuffer.toByteArray(), Base64.DEFAULT,byteBuffer.size(),Base64.NO_WRAP);
            Constants.logData("MessagingWithFriends","Ext => "+fileExtension+"\nbase64 => "+base64Data);
            // The listener runs here, after both fields are set and before the stream and cursor
            // are closed; on failure it is never called.
            listener.onComplete();

            inputStream.close();
            cursor.close();
        } catch (NullPointerException | IOException error) {
            if (cursor != null){
                cursor.close();
            }
            // Resets both fields so that a later sendMessage attaches no stale or half-read file.
            base64Data="";
            fileExtension="";
            Constants.logData("MessagingWithFriends","Exception => "+error.getLocalizedMessage());
        }
    }

    /**
     * The TakePicture result is handed to SvgaActionHandler along with this fragment; the photo is
     * written to the uri passed to launch.
     */
    public final ActivityResultLauncher takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new SvgaActionHandler(this, 2));
    public final ActivityResultLauncher pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Cancelled picks, and results that carry no uri, are ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getData() != null) {
                        Uri imageUri = intent.getData();
                        Constants.logData("MessagingWithFriends","on Result => "+intent.getExtras());
                        photoUri = imageUri;
                        // Empty text: the message carries only the image just read into base64Data
                        // and fileExtension.
                        readFileAsBase64(photoUri, () -> {
                            sendMessage("");
                        });
                    }
                }
            });

    /**
     * Once granted, openGallery runs again and rechecks the permissions itself; a denial ends there.
     */
    public final ActivityResultLauncher storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            result -> {
                if (result) openGallery();
            });
    public final ActivityResultLauncher mediaPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // All three permissions must be granted; an empty result, as when the request is
                // cancelled, also ends there.
                if (!result.isEmpty() && !result.containsValue(false)) openGallery();
            });

    /**
     * Once granted, openCamera runs again and rechecks the permissions itself; a denial ends there.
     */
    public final ActivityResultLauncher cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                if (!result.isEmpty() && !result.containsValue(false)) openCamera();
            }
    );

    /**
     * Field initializers run before this body, so every launcher, this one included, is registered
     * during construction, before the fragment is created, which registerForActivityResult
     * requires.
     */
    public ConversationFragment() {
        // Registered after the launchers above; the returned launcher is not kept.
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        if (intent != null && intent.getData() != null) {
                            Uri imageUri = intent.getData();
                            // Unlike pickImageLauncher, this handler stores the uri's path in
                            // imagePath and leaves photoUri unchanged.
                            imagePath = imageUri.getPath();
                            readFileAsBase64(imageUri,() -> {
                                sendMessage("");
                            });
                        }
                    }
                });
    }

    public final void animateCard(int heightDp, CardView slideUpView, boolean visibility) {
        if (visibility){
            // Made visible before it grows so that the height change can be seen; a card being
            // hidden stays visible here while its height shrinks.
            slideUpView.setVisibility(View.VISIBLE);
        }
        // Runs from 0 up to the pixel height of heightDp when showing, and from that height back
        // down to 0 when hiding, over animationDuration.
        ValueAnimator animator = ValueAnimator.ofInt(
                visibility ? 0 : (int) Constants.getPxFromDp(heightDp,context),
                visibility ? (int) Constants.getPxFromDp(heightDp,context) : 0);
        ViewGroup.LayoutParams layoutParams = slideUpView.getLayoutParams();

        animator.setDuration(animationDuration);
        animator.addUpdateListener(new CardAnimatorUpdateListener(2,layoutParams,slideUpView));

        animator.start();
        animator.addListener(new CardAnimatorListener(this,visibility,slideUpView, 2));
    }
}
