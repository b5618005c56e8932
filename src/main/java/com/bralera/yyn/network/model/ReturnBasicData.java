package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The options of the return form: the reasons, the kinds of goods, and whether a receipt can be scanned.
 */
@Keep
public class ReturnBasicData {
    private ListBean list;
    private OpenSwitch open_switch;

    public ListBean getList() {
        return list;
    }

    public OpenSwitch getOpen_switch() {
        return open_switch;
    }

    public static class ListBean {
        private List<String> tags;
        private List<ReturnBasicCateGoods> cate_goods;

        public List<String> getTags() {
            return tags;
        }

        public List<ReturnBasicCateGoods> getCate_goods() {
            return cate_goods;
        }
    }

    public static class OpenSwitch {
        private int is_open_block;
        private String block_more;

        public int getIs_open_block() {
            return is_open_block;
        }

        public String getBlock_more() {
            return block_more;
        }
    }
}
