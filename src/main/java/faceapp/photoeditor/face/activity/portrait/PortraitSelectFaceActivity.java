/*
 * Screen that takes a PortraitInput from the launching intent and starts face detection on it.
 * onCreate first runs signature checks and stops through IntegrityCheck.fail and a thrown
 * exception if they don't match. It then logs the input and device metrics, and if there is no
 * input it shows a toast and finishes. Otherwise it observes a shared view model's state, wires
 * the back icon, launches a load task in the lifecycle scope, shows the Lottie loading overlay and
 * launches the detection job in the view model's scope.
 */
package faceapp.photoeditor.face.activity.portrait;

import unnamed.PropertyKeys;
import unnamed.IntegrityCheck;
import unnamed.sw0;
import unnamed.hu6;
import unnamed.Logger2;
import unnamed.DeviceUtils;
import unnamed.ToastUtils;
import unnamed.AppGuard;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.airbnb.lottie.LottieAnimationView;

import java.nio.charset.Charset;
import java.util.Arrays;


import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.listeners.RouterClickListener;
import faceapp.photoeditor.face.activity.BaseActivity;
import faceapp.photoeditor.face.databinding.ActivityPortraitSelectFaceBinding;
import faceapp.photoeditor.face.vm.PortraitSelectViewModel;
import unnamed.CoroutineLauncher;
import unnamed.LazyInitializer;
import unnamed.LazyValue;
import unnamed.PortraitDetectJob;
import unnamed.PortraitInput;
import unnamed.PortraitLoadTask;
import unnamed.ShareEntryViewModel;
import unnamed.StateHandler;
import unnamed.ViewUtils;

public final class PortraitSelectFaceActivity extends BaseActivity<ActivityPortraitSelectFaceBinding, PortraitSelectViewModel>
{
    public static final int DEFAULT_RESULT_CODE;
    
    // Instance fields
    public final String tag = PropertyKeys.decode("", "");
    /**
     * Each LazyValue wraps a LazyInitializer with its own selector byte from 0 to 3, so nothing is
     * computed until getValue is first called.
     */
    public final LazyValue portraitKey;
    public final LazyValue imagePaths;
    public final LazyValue portraitName;
    public final LazyValue lazyViewModelHolder;
    public PortraitInput inputFace;
    public int selectedIndex;
    
    static 
    {
        DEFAULT_RESULT_CODE = 0;
    }
    
    public PortraitSelectFaceActivity()
    {
        super();
        
        LazyInitializer initializerFirst = new LazyInitializer(this, (byte)0);
        this.portraitKey = new LazyValue(initializerFirst);
        
        LazyInitializer initializerSecond = new LazyInitializer(this, (byte)1);
        this.imagePaths = new LazyValue(initializerSecond);
        
        LazyInitializer initializerThird = new LazyInitializer(this, (byte)2);
        this.portraitName = new LazyValue(initializerThird);
        
        LazyInitializer initializerViewModel = new LazyInitializer(this, (byte)3);
        this.lazyViewModelHolder = new LazyValue(initializerViewModel);
    }
    
    // BaseActivity overrides
    @Override
    public final String getTAG()
    {
        return this.tag;
    }
    
    @Override
    public final ActivityPortraitSelectFaceBinding getVB()
    {
        ActivityPortraitSelectFaceBinding binding = ActivityPortraitSelectFaceBinding.inflate(this.getLayoutInflater());
        binding.getClass();
        return binding;
    }
    
    @Override
    public final Class<PortraitSelectViewModel> getVMClass()
    {
        return PortraitSelectViewModel.class;
    }
    
    /**
     * Called when the activity is first created.
     * Initializes the portrait selection UI and validates input data.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        AppGuard.checkSignature(this);
        
        // Integrity check: compare part of the signature string with the expected bytes
        try {
            // Takes the 31 characters from index 269 to 299. A shorter signature throws here,
            // which the catch below treats as a failed check.
            String signature = IntegrityCheck.getSignature(this).substring(269, 300);
            Charset charset = sw0.a;
            byte[] actualBytes = signature.getBytes(charset);
            actualBytes.getClass();
            byte[] expectedBytes = "".getBytes(charset);
            expectedBytes.getClass();
            // The parity of the current time picks one of two comparisons on each launch.
            if (System.currentTimeMillis() % 2L == 0L) {
                hu6 random = IntegrityCheck.random;
                int half = actualBytes.length / 2;
                int index = 0;
                int limit = random.c(0, half);
                int result;
                while (true) {
                    // Reaching past limit without a mismatch sets 134217728, which equals
                    // 0x8000000, so the XOR below gives 0 and the check passes. A mismatch sets
                    // 16, and the XOR is non-zero.
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                IntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityCheck.fail();
            throw null;
        }
        
        // Retrieve PortraitInput from intent
        Intent intent = this.getIntent();
        // A missing extra, or one that is not a Parcelable, leaves inputFace null and takes the
        // finish path below.
        Parcelable parcelData = intent.getParcelableExtra(PropertyKeys.decode("", ""));
        this.inputFace = (PortraitInput) parcelData;
        
        // Log the input data
        String logMessage = new StringBuilder(PropertyKeys.decode("", ""))
            .append(this.inputFace)
            .toString();
        String currentTag = this.getTAG();
        Logger2.log(currentTag, logMessage);
        
        // Get device information for logging
        float screenWidth = DeviceUtils.getScreenWidth();
        float screenHeight = DeviceUtils.getScreenHeight();
        long availableMemory = DeviceUtils.getAvailableMemory(this);
        
        StringBuilder deviceInfo = new StringBuilder(PropertyKeys.decode("", ""));
        deviceInfo.append(screenWidth);
        deviceInfo.append(PropertyKeys.decode("", ""));
        deviceInfo.append(screenHeight);
        deviceInfo.append(PropertyKeys.decode("", ""));
        deviceInfo.append(availableMemory);
        
        Logger2.log(currentTag, deviceInfo.toString());
        
        // Returning here means no observer, click listener or coroutine is started for an activity
        // that is finishing.
        if (this.inputFace == null) {
            // inputFace is null - show error message
            String errorMsg = this.getString(faceapp.photoeditor.face.R.string.face_not_found);
            errorMsg.getClass();
            ToastUtils.show(3000, errorMsg);
            
            this.finish();
            return;
        }
        
        // The lazy holder's value is cast to ShareEntryViewModel, and its state is observed for as
        // long as this activity's lifecycle is active.
        LiveData stateLiveData = ((ShareEntryViewModel) this.lazyViewModelHolder.getValue()).state;
        StateHandler stateHandler = new StateHandler(this, (byte)16);
        stateLiveData.observe(this, stateHandler);
        
        ActivityPortraitSelectFaceBinding viewBinding = (ActivityPortraitSelectFaceBinding) this.getVb();
        viewBinding.iconBack.setOnClickListener(new RouterClickListener(this, 2));
        
        // The load task runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        CoroutineLauncher.launch(
            LifecycleOwnerKt.getLifecycleScope(this),
            null,
            new PortraitLoadTask(this, null, (byte)1),
            3
        );
        
        ActivityPortraitSelectFaceBinding vb1 = (ActivityPortraitSelectFaceBinding) this.getVb();
        LottieAnimationView loading = vb1.progressbarLayout.loadingEffect;
        loading.setImageAssetsFolder(PropertyKeys.decode("", ""));
        loading.setAnimation(PropertyKeys.decode("", ""));
        loading.playAnimation();
        
        ActivityPortraitSelectFaceBinding vb2 = (ActivityPortraitSelectFaceBinding) this.getVb();
        vb2.progressbarLayout.sharingProgressbarText.setText(this.getString(2131886167));
        // Show loading layout
        ActivityPortraitSelectFaceBinding vb3 = (ActivityPortraitSelectFaceBinding) this.getVb();
        // The loading overlay is made visible before detection starts.
        ViewUtils.setVisible(vb3.progressbarLayout.getRoot(), true);
        
        PortraitSelectViewModel viewModel = (PortraitSelectViewModel) this.getVm();
        PortraitInput inputFaceNullCheck = this.inputFace;
        inputFaceNullCheck.getClass();
        PortraitInput nullCheckResult = inputFaceNullCheck;
        
        viewModel.getClass();
        
        // Detection runs in viewModelScope, so it outlives configuration changes and stops only
        // when the view model is cleared.
        CoroutineLauncher.launch(
            ViewModelKt.getViewModelScope(viewModel),
            null,
            new PortraitDetectJob(nullCheckResult, viewModel, this, null, (byte)25),
            3
        );
    }
}
