/*
 * Groups a main title with a list of TravelFunnyModel categories and decides whether the group can
 * be shown. Showing it requires at least four categories, each passing its own check.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TravelFunny {

    private List<TravelFunnyModel> list;
    private String main_title;

    public List<TravelFunnyModel> getList() {
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    public String getMain_title() {
        return FormatUtils.nullToEmpty(main_title);
    }

    /**
     * Has a side effect: once the size check passes, list is replaced with a subList view of its
     * first four entries, so later getList calls see four items. Six entries whose sixth is
     * invalid still pass, because only the first four are checked. A null list returns false
     * without creating one.
     */
    public boolean isValid(){
        if(list == null || list.size() < 4){
            return false;
        }
        //只输出4个数据
        list = list.subList(0,4);
        for (TravelFunnyModel model : list){
            if(model == null || !model.isValid()){
                return false;
            }
        }
        return true;
    }

    public void setList(List<TravelFunnyModel> list) {
        this.list = list;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }
}
