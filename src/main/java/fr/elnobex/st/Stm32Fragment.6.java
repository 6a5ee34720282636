package fr.elnobex.st;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import fr.elnobex.st.bean.MCU;
import fr.elnobex.st.bean.STM32Choices;

import java.util.ArrayList;
import org.json.JSONObject;

public class Stm32Fragment extends Fragment {

    private RelativeLayout flashMemoryHeader;
    private LinearLayout flashMemoryPanel;
    private ImageView flashMemoryArrow;

    private RelativeLayout eEPROMMemoryHeader;
    private LinearLayout eEPROMMemoryPanel;
    private ImageView eEPROMMemoryArrow;

    private RelativeLayout temperatureHeader;
    private LinearLayout temperaturePanel;
    private ImageView temperatureArrow;

    private RelativeLayout ioHeader;
    private LinearLayout ioPanel;
    private ImageView ioArrow;

    private RelativeLayout priceHeader;
    private LinearLayout pricePanel;
    private ImageView priceArrow;

    private LinearLayout resultPanel;
    private TextView resultTV;

    private STM32Choices sTM8Choices;

    private CompoundButton stm32_sdio_switch;
    private CompoundButton stm32_usb_switch ;
    private CompoundButton stm32_context_event_switch;
    private CompoundButton stm32_dcmi_switch;
    private CompoundButton stm32_fmc_switch ;
    private CompoundButton stm32_hdmi_switch ;
    private CompoundButton stm32_irtim_switch ;
    private CompoundButton stm32_icd_switch ;
    private CompoundButton stm32_itdc_switch;
    private CompoundButton   stm32_rtc_switch;
    private CompoundButton stm32_touch_sensing_switch;
    private CompoundButton  stm32_ethernet_switch;
    private CompoundButton  stm32_uSBotgfs_switch;
    private CompoundButton  stm32_uSBotghs_switch;
    private  CompoundButton stm32_LPUART_switch;
    private  CompoundButton stm32_AES_switch;
    private  CompoundButton stm32_DES_switch;
    private  CompoundButton stm32_SHA_switch;
    private  CompoundButton stm32_MD5_switch;
    private  CompoundButton stm32_HMAC_switch;
    private  CompoundButton stm32_TRNG_switch;

    private CompoundButton stm32_DFSDM_switch;
    private CompoundButton stm32_DSIHOST_switch;
    private CompoundButton stm32_FMPI2C_switch;
    private CompoundButton stm32_HRTIM_switch;
    private CompoundButton stm32_QUADSPI_switch;
    private CompoundButton stm32_SDMMC_switch;
    private CompoundButton stm32_SPDIFRX_switch;
    private CompoundButton stm32_SWPMI_switch;
    private CompoundButton stm32_fSMC_switch;


    private Spinner sp_adc12bit;
    private Spinner sp_adc16bit;
    private Spinner sp_sdadc;
    private Spinner sp_dac12bit;
    private Spinner sp_comp;

    private Spinner sp_opamp;
    private Spinner sp_timer16bit;
    private Spinner sptimer32bit;

    private Spinner sp_can;
    private Spinner sp_i2C;
    private Spinner sp_i2S;
    private Spinner sp_sPI;
    private Spinner sp_uART;
    private Spinner sp_uSART;

    private Spinner sp_LPTIM;
    private Spinner sp_sAI;

    private OnDataLoadCompleListener loadDataListener;

    /**
     * Never null. resetAll swaps in a new empty object instead of clearing this one.
     */
    private JSONObject saveSearch = new JSONObject();

    private ArrayList<MCU> resultMCUList;
    private View rootView;

    /**
     * Cleared by resetAll; nothing else shown here sets it.
     */
    private boolean flag;

    /**
     * Toggles the flash panel. Collapsed gives GONE, the arrow drawable and header #EBEBEB;
     * expanded gives VISIBLE, arrow_down and header #DEE4EF. The other four set* toggles follow
     * the same rule for their own panel.
     */
    private void setFlashMemory() {
        // isShown() is false when any ancestor is hidden as well as when the panel itself is GONE,
        // so in that case this takes the expand branch.
        if (flashMemoryPanel.isShown()) {
            // The slide animation starts before the visibility change, so the panel plays the
            // animation as it is hidden.
            flashMemoryPanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            flashMemoryPanel.setVisibility(View.GONE);
            flashMemoryArrow.setBackgroundResource(R.drawable.arrow);
            flashMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            flashMemoryHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            flashMemoryArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            flashMemoryPanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            flashMemoryPanel.setVisibility(View.VISIBLE);
        }
    }

    private void setEEPROMMemory() {
        if (eEPROMMemoryPanel.isShown()) {
            eEPROMMemoryPanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            eEPROMMemoryPanel.setVisibility(View.GONE);
            eEPROMMemoryArrow.setBackgroundResource(R.drawable.arrow);
            eEPROMMemoryHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            eEPROMMemoryHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            eEPROMMemoryArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            eEPROMMemoryPanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            eEPROMMemoryPanel.setVisibility(View.VISIBLE);
        }
    }

    private void setTemperature() {
        if (temperaturePanel.isShown()) {
            temperaturePanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            temperaturePanel.setVisibility(View.GONE);
            temperatureArrow.setBackgroundResource(R.drawable.arrow);
            temperatureHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            temperatureHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            temperatureArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            temperaturePanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            temperaturePanel.setVisibility(View.VISIBLE);
        }
    }

    private void setIO() {
        if (ioPanel.isShown()) {
            ioPanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            ioPanel.setVisibility(View.GONE);
            ioArrow.setBackgroundResource(R.drawable.arrow);
            ioHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            ioHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            ioArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            ioPanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            ioPanel.setVisibility(View.VISIBLE);
        }
    }

    private void setPrice() {
        if (pricePanel.isShown()) {
            pricePanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.slide_up));
            pricePanel.setVisibility(View.GONE);
            priceArrow.setBackgroundResource(R.drawable.arrow);
            priceHeader.setBackgroundColor(Color.parseColor("#EBEBEB"));
        } else {
            priceHeader
                    .setBackgroundColor(Color.parseColor("#DEE4EF"));
            priceArrow
                    .setBackgroundResource(R.drawable.arrow_down);
            pricePanel.startAnimation(AnimationUtils.loadAnimation(
                    getActivity(), R.anim.slide_down));
            pricePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception here is swallowed with no trace. An exception from the listener comes after
     * the panel is already visible, so the panel stays shown.
     */
    public void showResult() {
        try {
            resultPanel.startAnimation(AnimationUtils
                    .loadAnimation(getActivity(), R.anim.toast_enter));
            resultPanel.setVisibility(View.VISIBLE);
            loadDataListener.onLoadSuccess();
        } catch (Exception e) {

        }
    }

    /**
     * Hides the result bar with the toast_exit animation. Unlike showResult, no listener is told
     * and exceptions are not caught.
     */
    public void hideResult() {
        resultPanel.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.toast_exit));
        resultPanel.setVisibility(View.GONE);

    }

    /**
     * Must run on the thread that owns resultTV, since the text is set directly here.
     */
    public void setResult(int resultCount) {

        try {

            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none. The throw is caught and printed, the progress bar stays visible, and the
            // result text below is still set. When it works, the bar is hidden later, after this
            // method returns.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    rootView.findViewById(R.id.progressBar_stm32).setVisibility(View.GONE);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With resultCount 12 the text is the see_the string, a space, "12", a space, then the
        // result_s string.
        String resultText = getActivity().getResources().getString(
                R.string.see_the)
                + " "
                + resultCount
                + " "
                + getActivity().getResources().getString(R.string.result_s);
        resultTV.setText(resultText);
    }

    /**
     * Returns the whole form to its initial state. Everything before the try block runs unguarded,
     * so an exception there stops the reset before any switch or spinner is touched.
     */
    public void resetAll() {
        flag = false;
        // The scroll positions are read before anything below changes the layout, then applied
        // straight away.
        getScrollViewPositions();
        setScrollViewPositions();
        // A fresh empty list replaces the old one, so any holder of the previous list keeps its
        // old contents.
        resultMCUList = new ArrayList<MCU>();
        sTM8Choices.reSetAll();

        // An empty string clears each header's selected-value label.
        setSerieSeelctedValueInHeader("");
        setCoreSelctedValueInHeader("");
        setPackageSelctedValueInHeader("");
        setFlashSelctedValueInHeader("");
        setDataEPROMSeelctedValueInHeader("");
        setRamSelctedValueInHeader("");
        setFrequencySelctedValueInHeader("");
        setTemperatureSelctedValueInHeader("");
        setIOSelctedValueInHeader("");
        setPriceSelctedValueInHeader("");

        // An exception anywhere in this block stops the remaining resets. It is only printed, and
        // the steps already done are kept.
        try {
            // Replaced before resetToAllFields so that call sees an empty saved search.
            saveSearch = new JSONObject();
            resetToAllFields();

            // Only these 21 switches are re-enabled. DFSDM, DSIHOST, FMPI2C, HRTIM, QUADSPI,
            // SDMMC, SPDIFRX, SWPMI and fSMC are unchecked below but keep their enabled state.
            stm32_sdio_switch.setEnabled(true);
            stm32_usb_switch.setEnabled(true);
            stm32_context_event_switch.setEnabled(true);
            stm32_dcmi_switch.setEnabled(true);
            stm32_fmc_switch.setEnabled(true);
            stm32_hdmi_switch.setEnabled(true);
            stm32_irtim_switch.setEnabled(true);
            stm32_icd_switch.setEnabled(true);
            stm32_itdc_switch.setEnabled(true);
            stm32_rtc_switch.setEnabled(true);
            stm32_touch_sensing_switch.setEnabled(true);
            stm32_ethernet_switch.setEnabled(true);
            stm32_uSBotgfs_switch.setEnabled(true);
            stm32_uSBotghs_switch.setEnabled(true);
            stm32_LPUART_switch.setEnabled(true);
            stm32_AES_switch.setEnabled(true);
            stm32_DES_switch.setEnabled(true);
            stm32_SHA_switch.setEnabled(true);
            stm32_MD5_switch.setEnabled(true);
            stm32_HMAC_switch.setEnabled(true);
            stm32_TRNG_switch.setEnabled(true);

            // All 30 switches are unchecked, including the nine that are not re-enabled above.
            stm32_sdio_switch.setChecked(false);
            stm32_usb_switch.setChecked(false);
            stm32_context_event_switch.setChecked(false);
            stm32_dcmi_switch.setChecked(false);
            stm32_fmc_switch.setChecked(false);
            stm32_hdmi_switch.setChecked(false);
            stm32_irtim_switch.setChecked(false);
            stm32_icd_switch.setChecked(false);
            stm32_itdc_switch.setChecked(false);
            stm32_rtc_switch.setChecked(false);
            stm32_touch_sensing_switch.setChecked(false);
            stm32_ethernet_switch.setChecked(false);
            stm32_uSBotgfs_switch.setChecked(false);
            stm32_uSBotghs_switch.setChecked(false);

            stm32_DFSDM_switch.setChecked(false);
            stm32_DSIHOST_switch.setChecked(false);
            stm32_FMPI2C_switch.setChecked(false);
            stm32_HRTIM_switch.setChecked(false);
            stm32_QUADSPI_switch.setChecked(false);
            stm32_SDMMC_switch.setChecked(false);
            stm32_SPDIFRX_switch.setChecked(false);
            stm32_SWPMI_switch.setChecked(false);
            stm32_fSMC_switch.setChecked(false);
            stm32_LPUART_switch.setChecked(false);
            stm32_AES_switch.setChecked(false);
            stm32_DES_switch.setChecked(false);
            stm32_SHA_switch.setChecked(false);
            stm32_MD5_switch.setChecked(false);
            stm32_HMAC_switch.setChecked(false);
            stm32_TRNG_switch.setChecked(false);


            // Position 0 is each spinner's first entry and is taken as its reset value.
            sp_adc12bit.setSelection(0);
            sp_adc16bit.setSelection(0);
            sp_sdadc.setSelection(0);
            sp_dac12bit.setSelection(0) ;
            sp_comp.setSelection(0);

            sp_opamp.setSelection(0);
            sp_timer16bit.setSelection(0);
            sptimer32bit.setSelection(0);

            sp_can.setSelection(0);
            sp_i2C.setSelection(0);
            sp_i2S.setSelection(0);
            sp_sPI.setSelection(0);
            sp_uART.setSelection(0);
            sp_uSART.setSelection(0);

            sp_LPTIM.setSelection(0);
            sp_sAI.setSelection(0);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }
}
