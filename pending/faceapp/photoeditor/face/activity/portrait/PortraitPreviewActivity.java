package faceapp.photoeditor.face.activity.portrait;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ActivityClickListener;
import unnamed.ActivityPageCallback;
import unnamed.ActivityPortraitPreviewBinding;
import unnamed.BaseActivity;
import unnamed.Binding;
import unnamed.LazyValue;
import unnamed.PortraitPreviewAction;
import unnamed.PortraitPreviewAdapter;
import unnamed.PortraitViewModel;
import unnamed.PreviewScreenSetup;
import unnamed.PreviewSignatureCheck;
import unnamed.StringCodec;
import unnamed.TextCharsets;

public final class PortraitPreviewActivity extends BaseActivity {

    public static final int initialValue = 0;
    public final String tag = StringCodec.decode("", "");
    public final LazyValue adapterLazy;
    public final LazyValue itemsLazy;
    public final LazyValue indexLazy;

    public PortraitPreviewActivity() {
        this.adapterLazy = new LazyValue(new PortraitPreviewAction(this, (byte) 0));
        this.itemsLazy = new LazyValue(new PortraitPreviewAction(this, (byte) 1));
        this.indexLazy = new LazyValue(new PortraitPreviewAction(this, (byte) 2));
    }

    @Override
    public final String getTAG() {
        return this.tag;
    }

    @Override
    public final Binding getVB() {
        ActivityPortraitPreviewBinding o = ActivityPortraitPreviewBinding.inflate(
                getLayoutInflater());
        return o;
    }

    @Override
    public final Class getVMClass() {
        return PortraitViewModel.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            byte[] key = PreviewSignatureCheck.getSignature(this).substring(2247, 2278).getBytes(TextCharsets.defaultCharset);
            byte[] test = "".getBytes(TextCharsets.defaultCharset);
            if (System.currentTimeMillis() % 2 == 0L) {
                int step = 0;
                int convertFlag = PreviewSignatureCheck.random.nextInt(0, key.length / 2);
                byte[] convertBytes = test;
                boolean isSafe = true;
                while (isSafe) {
                    if (step > convertFlag) break;
                    if (key[step] != convertBytes[step]) isSafe = false;
                    step++;
                }

                if (!isSafe) {
                    PreviewSignatureCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(test, key)) {
                PreviewSignatureCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PreviewSignatureCheck.fail();
            throw null;
        }

        PreviewScreenSetup.setup(this);

        ((ActivityPortraitPreviewBinding) getVb()).viewPager.setAdapter((PortraitPreviewAdapter) this.adapterLazy.getValue());
        ((PortraitPreviewAdapter) this.adapterLazy.getValue()).setItems((ArrayList) this.itemsLazy.getValue());
        ((ActivityPortraitPreviewBinding) getVb()).viewPager.setCurrentItem(((Number) this.indexLazy.getValue()).intValue(), false);

        ((ArrayList) ((ActivityPortraitPreviewBinding) getVb()).viewPager.c.b).add(new ActivityPageCallback(this, (byte) 3));

        String label = (((Number) this.indexLazy.getValue()).intValue() + 1) + StringCodec.decode("", "") + ((PortraitPreviewAdapter) this.adapterLazy.getValue()).getItemCount();
        ((ActivityPortraitPreviewBinding) getVb()).indexText.setText(label);

        ((ActivityPortraitPreviewBinding) getVb()).backButton.setOnClickListener(new ActivityClickListener(this, (byte) 18));
    }
}
