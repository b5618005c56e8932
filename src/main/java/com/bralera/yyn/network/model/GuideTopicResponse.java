/*
 * Plain data holders for a guide-topic response, nested four levels deep. GuideTopicResponse
 * carries one DataBean, which holds two independent branches: a POI topic whose TopicBean entries
 * each carry a list of Audio items, and a scenic topic whose ListBean entries each carry a list of
 * ScenicListBean records. Every class is only fields with getters and setters, so nothing enforces
 * links between the branches or requires any call order. Only ListBean replaces missing values on
 * read: its String getters turn null into "", and its scenic list is created when first requested.
 */
package com.bralera.yyn.network.model;

import com.bralera.yyn.model.Audio;
import com.bralera.yyn.model.ExtendBean;
import com.bralera.yyn.network.NetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides what NetResponse contributes, this class adds only the data payload.
 */
public class GuideTopicResponse extends NetResponse {

    /**
     * Stays null until setData is called, so callers must check getData before reaching either
     * topic.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two topic branches are filled and read separately, and either one can be null without
     * affecting the other.
     */
    public static class DataBean {

        /**
         * The field names keep their underscores, and the getter and setter names repeat them
         * exactly, such as getPoi_topic, so renaming a field means renaming its accessors to
         * match.
         */
        private PoiTopicBean poi_topic;
        private ScenicTopicBean scenic_topic;

        public PoiTopicBean getPoi_topic() {
            return poi_topic;
        }

        public ScenicTopicBean getScenic_topic() {
            return scenic_topic;
        }

        public void setPoi_topic(PoiTopicBean poi_topic) {
            this.poi_topic = poi_topic;
        }

        public void setScenic_topic(ScenicTopicBean scenic_topic) {
            this.scenic_topic = scenic_topic;
        }

        /**
         * POI topic header: bookkeeping fields plus a list of TopicBean entries. ScenicTopicBean
         * repeats the same header fields but uses a different element type.
         */
        public static class PoiTopicBean {

            /**
             * createTime and updateTime are longs while ctime and mtime are ints, and nothing in
             * this class converts between the two pairs or keeps them in step.
             */
            private long createTime;
            private String creator;
            private int ctime;
            private String id;
            /**
             * Object-typed fields hold whatever was assigned, so a reader has to check the runtime
             * type with instanceof before casting.
             */
            private Object mapId;
            private Object memo;
            private int mtime;
            private String name;
            private Object poiId;
            private int publishStatus;
            private int sort;
            private long updateTime;
            private String updater;
            private Object version;
            /**
             * Entries keep the order in which they were given, and no sorting by the sort field
             * happens here.
             */
            private List<TopicBean> list;

            public long getCreateTime() {
                return createTime;
            }

            public String getCreator() {
                return creator;
            }

            public int getCtime() {
                return ctime;
            }

            public String getId() {
                return id;
            }

            public Object getMapId() {
                return mapId;
            }

            public Object getMemo() {
                return memo;
            }

            public int getMtime() {
                return mtime;
            }

            public String getName() {
                return name;
            }

            public Object getPoiId() {
                return poiId;
            }

            public int getPublishStatus() {
                return publishStatus;
            }

            public int getSort() {
                return sort;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getUpdater() {
                return updater;
            }

            public Object getVersion() {
                return version;
            }

            /**
             * Returns the stored reference, which may be null. Unlike ListBean.getScenicList, it
             * never creates a default list.
             */
            public List<TopicBean> getList() {
                return list;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMapId(Object mapId) {
                this.mapId = mapId;
            }

            public void setMemo(Object memo) {
                this.memo = memo;
            }

            public void setMtime(int mtime) {
                this.mtime = mtime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPoiId(Object poiId) {
                this.poiId = poiId;
            }

            public void setPublishStatus(int publishStatus) {
                this.publishStatus = publishStatus;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdater(String updater) {
                this.updater = updater;
            }

            public void setVersion(Object version) {
                this.version = version;
            }

            /**
             * Stores the caller's list itself, so later changes made through either reference are
             * visible to both.
             */
            public void setList(List<TopicBean> list) {
                this.list = list;
            }

            /**
             * A single topic entry that carries text, an ExtendBean, voice-type fields and the
             * Audio items that belong to it.
             */
            public static class TopicBean {

                private String columnId;
                private long createTime;
                private String creator;
                private int ctime;
                private String desc;
                /**
                 * Returned exactly as stored, with no default object supplied when it is missing.
                 */
                private ExtendBean extend;
                private String id;
                private String listUrl;
                /**
                 * Kept as a String, so any counting or comparison needs parsing first, and a
                 * non-numeric value is stored without complaint.
                 */
                private String listenSum;
                private Object mapId;
                private Object memo;
                private int mtime;
                private String name;
                private Object poiId;
                private int publishStatus;
                private Object scenic;
                private Object scenicId;
                private int sort;
                private long updateTime;
                private String updater;
                private Object version;
                /**
                 * voiceType, voiceTypeLabel and voiceTypeList are three independent fields, and
                 * setting one never updates the others.
                 */
                private String voiceType;
                private String voiceTypeLabel;
                private List<String> voiceTypeList;
                /**
                 * The Audio items for this topic. Getters and setters pass the list reference
                 * through unchanged.
                 */
                private List<Audio> list;

                public String getColumnId() {
                    return columnId;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getCreator() {
                    return creator;
                }

                public int getCtime() {
                    return ctime;
                }

                public String getDesc() {
                    return desc;
                }

                public ExtendBean getExtend() {
                    return extend;
                }

                public String getId() {
                    return id;
                }

                public String getListUrl() {
                    return listUrl;
                }

                public String getListenSum() {
                    return listenSum;
                }

                public Object getMapId() {
                    return mapId;
                }

                public Object getMemo() {
                    return memo;
                }

                public int getMtime() {
                    return mtime;
                }

                public String getName() {
                    return name;
                }

                public Object getPoiId() {
                    return poiId;
                }

                public int getPublishStatus() {
                    return publishStatus;
                }

                public Object getScenic() {
                    return scenic;
                }

                public Object getScenicId() {
                    return scenicId;
                }

                public int getSort() {
                    return sort;
                }

                public long getUpdateTime() {
                    return updateTime;
                }

                public String getUpdater() {
                    return updater;
                }

                public Object getVersion() {
                    return version;
                }

                public String getVoiceType() {
                    return voiceType;
                }

                public String getVoiceTypeLabel() {
                    return voiceTypeLabel;
                }

                public List<String> getVoiceTypeList() {
                    return voiceTypeList;
                }

                /**
                 * May return null when no list was set, so loops over it need a null check first.
                 */
                public List<Audio> getList() {
                    return list;
                }

                public void setColumnId(String columnId) {
                    this.columnId = columnId;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public void setCtime(int ctime) {
                    this.ctime = ctime;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setExtend(ExtendBean extend) {
                    this.extend = extend;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setListUrl(String listUrl) {
                    this.listUrl = listUrl;
                }

                public void setListenSum(String listenSum) {
                    this.listenSum = listenSum;
                }

                public void setMapId(Object mapId) {
                    this.mapId = mapId;
                }

                public void setMemo(Object memo) {
                    this.memo = memo;
                }

                public void setMtime(int mtime) {
                    this.mtime = mtime;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPoiId(Object poiId) {
                    this.poiId = poiId;
                }

                public void setPublishStatus(int publishStatus) {
                    this.publishStatus = publishStatus;
                }

                public void setScenic(Object scenic) {
                    this.scenic = scenic;
                }

                public void setScenicId(Object scenicId) {
                    this.scenicId = scenicId;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setUpdateTime(long updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdater(String updater) {
                    this.updater = updater;
                }

                public void setVersion(Object version) {
                    this.version = version;
                }

                public void setVoiceType(String voiceType) {
                    this.voiceType = voiceType;
                }

                public void setVoiceTypeLabel(String voiceTypeLabel) {
                    this.voiceTypeLabel = voiceTypeLabel;
                }

                public void setVoiceTypeList(List<String> voiceTypeList) {
                    this.voiceTypeList = voiceTypeList;
                }

                public void setList(List<Audio> list) {
                    this.list = list;
                }


            }
        }

        /**
         * Carries the same header fields as PoiTopicBean; only its list element type differs
         * (ListBean instead of TopicBean).
         */
        public static class ScenicTopicBean {

            private long createTime;
            private String creator;
            private int ctime;
            private String id;
            private Object mapId;
            private Object memo;
            private int mtime;
            private String name;
            private Object poiId;
            private int publishStatus;
            private int sort;
            private long updateTime;
            private String updater;
            private Object version;
            /**
             * Like PoiTopicBean.list, this is stored and returned as the same reference, with no
             * null default.
             */
            private List<ListBean> list;

            public long getCreateTime() {
                return createTime;
            }

            public String getCreator() {
                return creator;
            }

            public int getCtime() {
                return ctime;
            }

            public String getId() {
                return id;
            }

            public Object getMapId() {
                return mapId;
            }

            public Object getMemo() {
                return memo;
            }

            public int getMtime() {
                return mtime;
            }

            public String getName() {
                return name;
            }

            public Object getPoiId() {
                return poiId;
            }

            public int getPublishStatus() {
                return publishStatus;
            }

            public int getSort() {
                return sort;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getUpdater() {
                return updater;
            }

            public Object getVersion() {
                return version;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMapId(Object mapId) {
                this.mapId = mapId;
            }

            public void setMemo(Object memo) {
                this.memo = memo;
            }

            public void setMtime(int mtime) {
                this.mtime = mtime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPoiId(Object poiId) {
                this.poiId = poiId;
            }

            public void setPublishStatus(int publishStatus) {
                this.publishStatus = publishStatus;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdater(String updater) {
                this.updater = updater;
            }

            public void setVersion(Object version) {
                this.version = version;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Unlike the other nested beans, every String getter here returns "" in place of null,
             * and createTime and updateTime are Strings rather than longs.
             */
            public static class ListBean {

                private String columnId;
                /**
                 * A String here, whereas the same-named fields in PoiTopicBean and TopicBean are
                 * longs, so values cannot be copied across without conversion.
                 */
                private String createTime;
                private String creator;
                private int ctime;
                private String desc;
                private String id;
                private String listUrl;
                private Object mapId;
                private Object memo;
                private int mtime;
                private String name;
                private Object poiId;
                private int publishStatus;
                /**
                 * Stored as text, like TopicBean.listenSum.
                 */
                private String scenicSum;
                private int sort;
                private String updateTime;
                private String updater;
                private Object version;
                private String voiceType;
                private String voiceTypeLabel;
                private List<ScenicListBean> scenicList;
                /**
                 * pageUrl exists only in this bean; its getter gives "" when it is unset.
                 */
                private String pageUrl;

                /**
                 * When the field is null, "" is returned: after setColumnId(null), getColumnId()
                 * gives "". The field itself stays null.
                 */
                public String getColumnId() {
                    return columnId == null ? "" : columnId;
                }

                public String getCreateTime() {
                    return createTime == null ? "" : createTime;
                }

                public String getCreator() {
                    return creator == null ? "" : creator;
                }

                /**
                 * Primitive getters need no defaulting, because an unset int reads as 0.
                 */
                public int getCtime() {
                    return ctime;
                }

                public String getDesc() {
                    return desc == null ? "" : desc;
                }

                public String getId() {
                    return id == null ? "" : id;
                }

                public String getListUrl() {
                    return listUrl == null ? "" : listUrl;
                }

                /**
                 * Object getters are left alone and can return null, unlike the String getters
                 * around them.
                 */
                public Object getMapId() {
                    return mapId;
                }

                public Object getMemo() {
                    return memo;
                }

                public int getMtime() {
                    return mtime;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public Object getPoiId() {
                    return poiId;
                }

                public int getPublishStatus() {
                    return publishStatus;
                }

                public String getScenicSum() {
                    return scenicSum == null ? "" : scenicSum;
                }

                public int getSort() {
                    return sort;
                }

                public String getUpdateTime() {
                    return updateTime == null ? "" : updateTime;
                }

                public String getUpdater() {
                    return updater == null ? "" : updater;
                }

                public Object getVersion() {
                    return version;
                }

                public String getVoiceType() {
                    return voiceType == null ? "" : voiceType;
                }

                public String getVoiceTypeLabel() {
                    return voiceTypeLabel == null ? "" : voiceTypeLabel;
                }

                /**
                 * Replaces a null field with a new empty ArrayList and keeps it, so the first call
                 * with nothing set stores that list, later calls return the same instance, and
                 * items added to it stay in the bean.
                 */
                public List<ScenicListBean> getScenicList() {
                    scenicList = (scenicList == null) ? new ArrayList<>() : scenicList;
                    return scenicList;
                }

                public String getPageUrl() {
                    return pageUrl == null ? "" : pageUrl;
                }

                /**
                 * Setters store values unchanged, including null. The "" substitution happens only
                 * when a getter reads the field.
                 */
                public void setColumnId(String columnId) {
                    this.columnId = columnId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public void setCtime(int ctime) {
                    this.ctime = ctime;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setListUrl(String listUrl) {
                    this.listUrl = listUrl;
                }

                public void setMapId(Object mapId) {
                    this.mapId = mapId;
                }

                public void setMemo(Object memo) {
                    this.memo = memo;
                }

                public void setMtime(int mtime) {
                    this.mtime = mtime;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPoiId(Object poiId) {
                    this.poiId = poiId;
                }

                public void setPublishStatus(int publishStatus) {
                    this.publishStatus = publishStatus;
                }

                public void setScenicSum(String scenicSum) {
                    this.scenicSum = scenicSum;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setUpdater(String updater) {
                    this.updater = updater;
                }

                public void setVersion(Object version) {
                    this.version = version;
                }

                public void setVoiceType(String voiceType) {
                    this.voiceType = voiceType;
                }

                public void setVoiceTypeLabel(String voiceTypeLabel) {
                    this.voiceTypeLabel = voiceTypeLabel;
                }

                /**
                 * Passing null clears the list. The next getScenicList call then stores a fresh
                 * empty list, which is a different instance from any list handed out earlier.
                 */
                public void setScenicList(List<ScenicListBean> scenicList) {
                    this.scenicList = scenicList;
                }

                public void setPageUrl(String pageUrl) {
                    this.pageUrl = pageUrl;
                }

                /**
                 * A scenic spot record with no null handling at all: every getter returns the raw
                 * field, and name, createTime and creator are typed as Object.
                 */
                public static class ScenicListBean {

                    private String city;
                    private Object createTime;
                    private Object creator;
                    private String district;
                    private String id;
                    /**
                     * Declared as Object rather than String, so text use needs a type check or
                     * String.valueOf.
                     */
                    private Object name;
                    private int sort;
                    private String updateTime;
                    private String updater;

                    /**
                     * May return null, unlike the String getters of the enclosing ListBean.
                     */
                    public String getCity() {
                        return city;
                    }

                    public Object getCreateTime() {
                        return createTime;
                    }

                    public Object getCreator() {
                        return creator;
                    }

                    public String getDistrict() {
                        return district;
                    }

                    public String getId() {
                        return id;
                    }

                    public Object getName() {
                        return name;
                    }

                    /**
                     * An unset sort reads as 0, and nothing here orders records by it.
                     */
                    public int getSort() {
                        return sort;
                    }

                    public String getUpdateTime() {
                        return updateTime;
                    }

                    public String getUpdater() {
                        return updater;
                    }

                    /**
                     * Plain assignments; null is stored as given.
                     */
                    public void setCity(String city) {
                        this.city = city;
                    }

                    public void setCreateTime(Object createTime) {
                        this.createTime = createTime;
                    }

                    public void setCreator(Object creator) {
                        this.creator = creator;
                    }

                    public void setDistrict(String district) {
                        this.district = district;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(Object name) {
                        this.name = name;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public void setUpdateTime(String updateTime) {
                        this.updateTime = updateTime;
                    }

                    public void setUpdater(String updater) {
                        this.updater = updater;
                    }
                }
            }
        }
    }
}
