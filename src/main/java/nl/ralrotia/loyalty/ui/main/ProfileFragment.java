/*
 * Runs the profile screen: onViewCreated binds the views by id, attaches click listeners and
 * observes the profile data of a UserViewModel held in the activity's store. Photo capture happens
 * in two steps. takePhoto creates an empty jpg under files/images, records its path in photoPath
 * and starts the camera with a FileProvider URI. onActivityResult then decodes that file and hands
 * the bitmap to a ChangePhotoTask on the view model. onRequestPermissionsResult starts a capture
 * once request 2 is granted, or shows a dialog explaining a denied camera or storage permission.
 */
package nl.ralrotia.loyalty.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.loyalty.ui.CallbackDispatcher;

import app.databinding.ProfileBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel;

import app.ui.AppBarFragment;
import app.ui.ProfileClickListener;
import app.ui.ProfileEditClickListener;
import app.ui.ProfileFragmentBase;

import app.viewmodel.coroutines.ChangePhotoTask;

import app.util.AppUtils;

import app.di.MessageDialog;
import app.di.PointsToolbar;

public final class ProfileFragment extends ProfileFragmentBase {

    /**
     * Nothing is created until the first getValue. The two producers supply the activity's
     * ViewModelStore and default factory, so every fragment of the same activity that asks for
     * UserViewModel this way gets the same instance.
     */
    public final Lazy viewModelProvider = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ProfileStoreProducer(this), new ProfileFactoryProducer(this));
    /**
     * Assigned in onViewCreated only after all seven views are found; it is null before then.
     */
    public ProfileBinding binding;
    /**
     * Absolute path of the file the camera writes into. It is set before the capture intent starts
     * because the result arrives later in onActivityResult, which decodes from this path. It stays
     * empty until the first capture.
     * It is kept in the saved state for a screen rebuilt meanwhile.
     */
    public String photoPath = "";

    public ProfileFragment() {
        super(R.layout.fragment_profile);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bundle is null on a first creation, so the field keeps its empty default. A missing
        // key also yields an empty string.
        if (bundle != null) {
            photoPath = bundle.getString("photoPath", "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * The save button is hidden on this screen.
     */
    @Override
    public void setupAppBar(PointsToolbar appBarLayoutHelper, AppBarFragment.AppBarContract.ToolbarOffsetListener scanButtonConfigurer) {
        Intrinsics.checkNotNullParameter(appBarLayoutHelper, "appBarLayoutHelper");
        Intrinsics.checkNotNullParameter(scanButtonConfigurer, "scanButtonConfigurer");
        appBarLayoutHelper.setStyle(2);
        String title = getString(R.string.profile);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.profile)");
        appBarLayoutHelper.setTitle(title);
        appBarLayoutHelper.setSaveVisibility(View.GONE);
        scanButtonConfigurer.onOffsetChanged(View.GONE);
    }

    /**
     * Prepares a destination file and launches the camera with request code 1, which
     * onActivityResult matches when the photo comes back.
     */
    public final void takePhoto() {
        try {
            Activity activity = requireActivity();
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The timestamp is only a prefix. createTempFile appends a unique part, so two
            // captures within the same second still get different files.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            Intrinsics.checkNotNullExpressionValue(timeStamp, "SimpleDateFormat(\"yyyyMMdd_HHmmss\").format(Date())");
            File filesDir = requireActivity().getFilesDir();
            File imagesDir = new File(filesDir, "images");
            // createTempFile fails if the directory does not exist. mkdirs returns false when it
            // already exists, and that result is ignored.
            imagesDir.mkdirs();
            File photoFile = File.createTempFile(timeStamp, ".jpg", imagesDir);
            String absolutePath = photoFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
            photoPath = absolutePath;
            // The authority string must match a FileProvider declared for the app, otherwise
            // getUriForFile throws IllegalArgumentException, which is rethrown below.
            Uri photoUri = FileProvider.getUriForFile(activity, "nl.bakkerswart.bakkerswart.provider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // With no camera app installed, nothing is launched, but the empty file stays on disk
            // and photoPath already points at it.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, 1);
            }
        } catch (Throwable throwable) {
            // Any failure here, including a checked IOException from createTempFile, leaves the
            // method unchecked through sneakyThrow; the throw only tells the compiler that control
            // ends here.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Acts only on request code 1 from takePhoto with resultCode Activity.RESULT_OK. Other
     * results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            UserViewModel viewModel = getViewModel();
            Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
            Intrinsics.checkNotNullExpressionValue(bitmap, "decodeFile(photoPath)");
            Objects.requireNonNull(viewModel);
            // The decoded bitmap is handed to a coroutine task on the view model, with the view
            // model's apiExceptionResolver passed in for its errors.
            viewModel.launch(viewModel.apiExceptionResolver, new ChangePhotoTask(viewModel, bitmap, null));
        }
    }

    /**
     * Only request code 2 is handled here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // An interrupted request delivers empty arrays and is ignored.
        if (requestCode != 2 || grantResults.length == 0) {
            return;
        }
        // Capture starts when the first result is granted and either it is the only result or the
        // second is granted too. Example: [GRANTED] or [GRANTED, GRANTED] calls takePhoto;
        // [GRANTED, DENIED] falls through to the checks below.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (grantResults.length == 1 || grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
                return;
            }
        }
        // The camera entry is looked up by name, not position, so any order of permissions works.
        // A denied camera shows its dialog and returns, so at most one dialog appears.
        int cameraIndex = ArraysKt.indexOf(permissions, "android.permission.CAMERA");
        if (cameraIndex != -1 && grantResults[cameraIndex] != PackageManager.PERMISSION_GRANTED) {
            MessageDialog cameraDialog = new MessageDialog(requireActivity());
            cameraDialog.binding.title.setText("Permission");
            cameraDialog.applyStyle(0);
            String cameraExplanation = getString(R.string.camera_permission_explanation);
            Intrinsics.checkNotNullExpressionValue(cameraExplanation, "getString(R.string.camera_permission_explanation)");
            cameraDialog.setMessage(cameraExplanation);
            cameraDialog.show();
            return;
        }
        // Storage is only checked when the camera was granted or not requested. Example:
        // permissions [CAMERA, READ_EXTERNAL_STORAGE] with results [GRANTED, DENIED] pass the
        // camera check at index 0 and show the storage dialog for index 1.
        int storageIndex = ArraysKt.indexOf(permissions, "android.permission.READ_EXTERNAL_STORAGE");
        if (storageIndex == -1) {
            return;
        }
        if (grantResults[storageIndex] == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        MessageDialog storageDialog = new MessageDialog(requireActivity());
        storageDialog.binding.title.setText("Permission");
        storageDialog.applyStyle(0);
        String storageExplanation = getString(R.string.external_storage_explanation);
        Intrinsics.checkNotNullExpressionValue(storageExplanation, "getString(R.string.external_storage_explanation)");
        storageDialog.setMessage(storageExplanation);
        storageDialog.show();
    }

    /**
     * The first call creates or fetches the activity-scoped view model through viewModelProvider.
     */
    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModelProvider.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // id always holds the view being looked up, so when a lookup returns null the exception at
        // the end names exactly that missing view.
        int id = R.id.address;
        TextView address = (TextView) AppUtils.findChildViewById(view, R.id.address);
        if (address != null) {
            id = R.id.delete_account;
            LinearLayout deleteAccount = (LinearLayout) AppUtils.findChildViewById(view, R.id.delete_account);
            if (deleteAccount != null) {
                id = R.id.editPassword;
                TextView editPassword = (TextView) AppUtils.findChildViewById(view, R.id.editPassword);
                if (editPassword != null) {
                    id = R.id.editProfile;
                    TextView editProfile = (TextView) AppUtils.findChildViewById(view, R.id.editProfile);
                    if (editProfile != null) {
                        id = R.id.logout;
                        LinearLayout logout = (LinearLayout) AppUtils.findChildViewById(view, R.id.logout);
                        if (logout != null) {
                            id = R.id.photo;
                            ImageView photo = (ImageView) AppUtils.findChildViewById(view, R.id.photo);
                            if (photo != null) {
                                id = R.id.userName;
                                TextView userName = (TextView) AppUtils.findChildViewById(view, R.id.userName);
                                if (userName != null) {
                                    binding = new ProfileBinding((NestedScrollView) view, address,
                                            deleteAccount, editPassword, editProfile, logout, photo, userName);
                                    editProfile.setOnClickListener(new ProfileEditClickListener(this, 0));
                                    editPassword.setOnClickListener(new ProfileClickListener(this, 0));
                                    deleteAccount.setOnClickListener(new ProfileEditClickListener(this, 1));
                                    logout.setOnClickListener(new ProfileClickListener(this, 1));
                                    photo.setOnClickListener(new ProfileEditClickListener(this, 2));
                                    // Observing with the view lifecycle owner removes the observer
                                    // when the view is destroyed, even if the fragment instance
                                    // lives on.
                                    getViewModel().profile.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 20));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is absent from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
