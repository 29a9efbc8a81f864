package faceapp.photoeditor.face.activity.portrait;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.airbnb.lottie.LottieAnimationView;

import java.nio.charset.Charset;
import java.util.Arrays;

import unnamed.ActivityPortraitSelectBinding;
import unnamed.AppGuard;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.CoroutineLauncher;
import unnamed.DeviceUtils;
import unnamed.IntegrityCheck;
import unnamed.LazyInitializer;
import unnamed.LazyValue;
import unnamed.Logger2;
import unnamed.PortraitDetectJob;
import unnamed.PortraitInput;
import unnamed.PortraitLoadTask;
import unnamed.PortraitSelectViewModel;
import unnamed.PropertyKeys;
import unnamed.ShareEntryViewModel;
import unnamed.StateHandler;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.ValueObserver;
import unnamed.ViewModelScopes;
import unnamed.ViewUtils;
import unnamed.gy8;
import unnamed.hu6;
import unnamed.or5;
import unnamed.sw0;

public final class PortraitSelectFaceActivity extends BaseActivity 
{
    public static final int DEFAULT_RESULT_CODE;
    
    // Instance fields
    public final String tag = PropertyKeys.decode("", "");
    public final LazyValue lazyFirstHolder;
    public final LazyValue lazySecondHolder;
    public final LazyValue lazyThirdHolder;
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
        this.lazyFirstHolder = new LazyValue(initializerFirst);
        
        LazyInitializer initializerSecond = new LazyInitializer(this, (byte)1);
        this.lazySecondHolder = new LazyValue(initializerSecond);
        
        LazyInitializer initializerThird = new LazyInitializer(this, (byte)2);
        this.lazyThirdHolder = new LazyValue(initializerThird);
        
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
    public final gy8 getVB()
    {
        ActivityPortraitSelectBinding binding = ActivityPortraitSelectBinding.inflate(this.getLayoutInflater());
        binding.getClass();
        return binding;
    }
    
    @Override
    public final Class getVMClass()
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
            String signature = IntegrityCheck.getSignature(this).substring(269, 300);
            Charset charset = sw0.a;
            byte[] actualBytes = signature.getBytes(charset);
            actualBytes.getClass();
            byte[] expectedBytes = "".getBytes(charset);
            expectedBytes.getClass();
            if (System.currentTimeMillis() % 2L == 0L) {
                hu6 random = IntegrityCheck.random;
                int half = actualBytes.length / 2;
                int index = 0;
                int limit = random.c(0, half);
                int result;
                while (true) {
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
        
        if (this.inputFace == null) {
            // inputFace is null - show error message
            String errorMsg = this.getString(2131886893);
            errorMsg.getClass();
            ToastUtils.show(3000, errorMsg);
            
            this.finish();
            return;
        }
        
        or5 stateLiveData = ((ShareEntryViewModel) this.lazyViewModelHolder.getValue()).state;
        StateHandler stateHandler = new StateHandler(this, (byte)16);
        ValueObserver observer = new ValueObserver(stateHandler);
        stateLiveData.d(this, observer);
        
        ActivityPortraitSelectBinding viewBinding = (ActivityPortraitSelectBinding) this.getVb();
        viewBinding.actionButton.setOnClickListener(new ClickListener(this, (byte)20));
        
        CoroutineLauncher.launch(
            StringUtils.getLifecycleScope(this),
            null,
            new PortraitLoadTask(this, null, (byte)1),
            3
        );
        
        ActivityPortraitSelectBinding vb1 = (ActivityPortraitSelectBinding) this.getVb();
        LottieAnimationView loading = vb1.loadingLayout.lottieView;
        loading.setImageAssetsFolder(PropertyKeys.decode("", ""));
        loading.setAnimation(PropertyKeys.decode("", ""));
        loading.g();
        
        ActivityPortraitSelectBinding vb2 = (ActivityPortraitSelectBinding) this.getVb();
        vb2.loadingLayout.loadingText.setText(this.getString(2131886167));
        // Show loading layout
        ActivityPortraitSelectBinding vb3 = (ActivityPortraitSelectBinding) this.getVb();
        ViewUtils.setVisible(vb3.loadingLayout.root, true);
        
        PortraitSelectViewModel viewModel = (PortraitSelectViewModel) this.getVm();
        PortraitInput inputFaceNullCheck = this.inputFace;
        inputFaceNullCheck.getClass();
        PortraitInput nullCheckResult = inputFaceNullCheck;
        
        viewModel.getClass();
        
        CoroutineLauncher.launch(
            ViewModelScopes.getScope(viewModel),
            null,
            new PortraitDetectJob(nullCheckResult, viewModel, this, null, (byte)25),
            3
        );
    }
}
