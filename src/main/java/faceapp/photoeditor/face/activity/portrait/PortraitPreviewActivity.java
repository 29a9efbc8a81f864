/*
 * Shows portrait items in a full-screen pager that opens at a starting position, after the same
 * kind of signature check as the history screen. Three lazy values built by PortraitPreviewAction
 * hold the adapter, the item list and the start index. onCreate attaches the adapter, gives it the
 * items, jumps to the index, registers a page callback and writes a counter label.
 */
package faceapp.photoeditor.face.activity.portrait;

import unnamed.StringCodec;
import unnamed.PreviewSignatureCheck;
import unnamed.TextCharsets;
import unnamed.PreviewScreenSetup;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.DialogActionClickListener;
import faceapp.photoeditor.face.activity.BaseActivity;
import faceapp.photoeditor.face.databinding.ActivityPortraitPreviewBinding;
import faceapp.photoeditor.face.vm.PortraitViewModel;
import unnamed.ActivityPageCallback;
import unnamed.LazyValue;
import unnamed.PortraitPreviewAction;
import unnamed.PortraitPreviewAdapter;

public final class PortraitPreviewActivity extends BaseActivity<ActivityPortraitPreviewBinding, PortraitViewModel> {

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
    public final ActivityPortraitPreviewBinding getVB() {
        ActivityPortraitPreviewBinding o = ActivityPortraitPreviewBinding.inflate(
                getLayoutInflater());
        return o;
    }

    @Override
    public final Class<PortraitViewModel> getVMClass() {
        return PortraitViewModel.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Compares bytes taken from characters 2247 to 2277 of the signature string, using a
            // random-length prefix or the full array as on the history screen; a signature string
            // too short for the substring throws, and the catch calls fail() and then throws.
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

        ((ActivityPortraitPreviewBinding) getVb()).viewPager.registerOnPageChangeCallback(new ActivityPageCallback(this, (byte) 3));

        // Builds the counter from the one-based start index, a decoded separator and the adapter's
        // item count; an index of 0 with 5 items gives 1, the separator, then 5.
        String label = (((Number) this.indexLazy.getValue()).intValue() + 1) + StringCodec.decode("", "") + ((PortraitPreviewAdapter) this.adapterLazy.getValue()).getItemCount();
        ((ActivityPortraitPreviewBinding) getVb()).imageCount.setText(label);

        ((ActivityPortraitPreviewBinding) getVb()).iconBack.setOnClickListener(new DialogActionClickListener(this, 2));
    }
}
