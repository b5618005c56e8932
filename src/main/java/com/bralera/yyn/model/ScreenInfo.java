/*
 * Captures the device's model name and screen metrics when constructed: smallest width in dp,
 * density dpi, density scale and a resolution string, taken from PhoneInfoManager and DisplayUtil
 * with the application instance. Only the constructor reads the device, so a new instance is
 * needed to see a changed configuration. The class is Serializable with a fixed serialVersionUID,
 * and its two string getters pass their fields through FormatUtils.nullToEmpty.
 */
package com.bralera.yyn.model;

import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.io.Serializable;

/**
 * 主要是屏幕分辨率和屏幕大小
 *
 */
public class ScreenInfo implements Serializable{
    /**
     * A fixed id keeps serialized instances readable after compatible class changes; changing it
     * makes earlier serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -3534250196865117000L;

    private String model = "";
    //最小宽度
    private int smallest_width;
    //每英寸像素点
    private int dpi;
    //密度，单位，1是160dpi，0.75是120dpi,1.5是240dpi,以此类推
    private float density;
    //分辨率
    private String resolution = "";

    /**
     * Each construction queries the device afresh; TravelApplication.getInstance() supplies the
     * context for the smallest-width and resolution lookups.
     */
    public ScreenInfo(){
        //型号
        setModel(PhoneInfoManager.getManufacturerAndMoedlShow());
        //以dp为单位的最小宽度
        setSmallest_width(DisplayUtil.getSmallestWidthDp(TravelApplication.getInstance()));
        //密度 160 240 320...
        setDpi(DisplayUtil.getDensityDpi());
        //密度 1.0  2.0  3.0
        setDensity(DisplayUtil.getDensity());
        setResolution(DisplayUtil.getScreenSize(TravelApplication.getInstance()));
    }

    public float getDensity() {
        return density;
    }

    public int getDpi() {
        return dpi;
    }

    public String getModel() {
        return FormatUtils.nullToEmpty(model);
    }

    public String getResolution() {
        return FormatUtils.nullToEmpty(resolution);
    }

    public int getSmallest_width() {
        return smallest_width;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSmallest_width(int smallest_width) {
        this.smallest_width = smallest_width;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null model or resolution shows as null here even though the
        // getters wrap them.
        return "SrennInfo{" +
                "model='" + model + '\'' +
                ", smallest_width=" + smallest_width +
                ", dpi=" + dpi +
                ", density=" + density +
                ", resolution='" + resolution + '\'' +
                '}';
    }
}
