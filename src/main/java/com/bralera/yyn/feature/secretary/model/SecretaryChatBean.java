/*
 * Mirrors one nested message as plain mutable holders, without Parcelable or validation. The root
 * splits into base info (skill icon and name), control flags, global info (background audio,
 * background image, see-more text), a list of content items and a template id. Only getListItems
 * substitutes a default; every other getter returns its field as stored, including null. Audio and
 * video timing use three separate metadata classes with identical int fields, so they are distinct
 * types that cannot be assigned to one another.
 */
package com.bralera.yyn.feature.secretary.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SecretaryChatBean {
    /**
     * The four single-object sections below are never defaulted, so each getter can return null
     * when the section was absent.
     */
    private BaseInfoSecretaryChatBean baseInfo;
    private ControlInfoSecretaryChatBean controlInfo;
    private GlobalInfoSecretaryChatBean globalInfo;
    private List<ListItemsSecretaryChatBean> listItems;
    private TemplateInfoSecretaryChatBean templateInfo;

    public BaseInfoSecretaryChatBean getBaseInfo() {
        return baseInfo;
    }

    public ControlInfoSecretaryChatBean getControlInfo() {
        return controlInfo;
    }

    public GlobalInfoSecretaryChatBean getGlobalInfo() {
        return globalInfo;
    }

    /**
     * Replaces a null list with an empty one and stores it, so callers can iterate without a null
     * check and additions persist in the bean.
     */
    public List<ListItemsSecretaryChatBean> getListItems() {
        if (listItems == null) {
            listItems = new ArrayList<>();
        }
        return listItems;
    }

    public TemplateInfoSecretaryChatBean getTemplateInfo() {
        return templateInfo;
    }

    public void setBaseInfo(BaseInfoSecretaryChatBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setControlInfo(ControlInfoSecretaryChatBean controlInfo) {
        this.controlInfo = controlInfo;
    }

    public void setGlobalInfo(GlobalInfoSecretaryChatBean globalInfo) {
        this.globalInfo = globalInfo;
    }

    public void setListItems(List<ListItemsSecretaryChatBean> listItems) {
        this.listItems = listItems;
    }

    public void setTemplateInfo(TemplateInfoSecretaryChatBean templateInfo) {
        this.templateInfo = templateInfo;
    }

    /**
     * Two strings, the skill icon and skill name, held exactly as received with no defaults.
     */
    public static class BaseInfoSecretaryChatBean {
        private String skillIcon;
        private String skillName;

        public String getSkillIcon() {
            return skillIcon;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setSkillIcon(String skillIcon) {
            this.skillIcon = skillIcon;
        }

        public void setSkillName(String skillName) {
            this.skillName = skillName;
        }
    }

    /**
     * All five values are kept as raw strings; nothing here parses type, version or orientation,
     * so callers must interpret and check them.
     */
    public static class ControlInfoSecretaryChatBean {
        private String audioConsole;
        private String orientation;
        private String textSpeak;
        private String type;
        private String version;

        public String getAudioConsole() {
            return audioConsole;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getTextSpeak() {
            return textSpeak;
        }

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public void setAudioConsole(String audioConsole) {
            this.audioConsole = audioConsole;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setTextSpeak(String textSpeak) {
            this.textSpeak = textSpeak;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Groups the optional background audio and image with the seeMore string. Any of the three may
     * be null.
     */
    public static class GlobalInfoSecretaryChatBean {
        private BackgroundAudioSecretaryChatBean backgroundAudio;
        private BackgroundImageSecretaryChatBean backgroundImage;
        private String seeMore;

        public BackgroundAudioSecretaryChatBean getBackgroundAudio() {
            return backgroundAudio;
        }

        public BackgroundImageSecretaryChatBean getBackgroundImage() {
            return backgroundImage;
        }

        public String getSeeMore() {
            return seeMore;
        }

        public void setBackgroundAudio(BackgroundAudioSecretaryChatBean backgroundAudio) {
            this.backgroundAudio = backgroundAudio;
        }

        public void setBackgroundImage(BackgroundImageSecretaryChatBean backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setSeeMore(String seeMore) {
            this.seeMore = seeMore;
        }

        /**
         * Background audio splits into timing metadata and a stream holding the playback url.
         */
        public static class BackgroundAudioSecretaryChatBean {
            private MetadataSecretaryChatBean metadata;
            private StreamSecretaryChatBean stream;

            public MetadataSecretaryChatBean getMetadata() {
                return metadata;
            }

            public StreamSecretaryChatBean getStream() {
                return stream;
            }

            public void setMetadata(MetadataSecretaryChatBean metadata) {
                this.metadata = metadata;
            }

            public void setStream(StreamSecretaryChatBean stream) {
                this.stream = stream;
            }

            public static class MetadataSecretaryChatBean {
                /**
                 * Both times are int milliseconds, so the largest value is about 24.8 days.
                 * Nothing checks that the offset is within the total or that either value is
                 * non-negative.
                 */
                private int offsetInMilliseconds;
                private int totalMilliseconds;

                public int getOffsetInMilliseconds() {
                    return offsetInMilliseconds;
                }

                public int getTotalMilliseconds() {
                    return totalMilliseconds;
                }

                public void setOffsetInMilliseconds(int offsetInMilliseconds) {
                    this.offsetInMilliseconds = offsetInMilliseconds;
                }

                public void setTotalMilliseconds(int totalMilliseconds) {
                    this.totalMilliseconds = totalMilliseconds;
                }
            }

            /**
             * Only holds the stream url string, which may be null or empty.
             */
            public static class StreamSecretaryChatBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        public static class BackgroundImageSecretaryChatBean {
            private String contentDescription;
            /**
             * The element type is left as a wildcard, so readers get Object elements and must
             * check or cast them themselves; the list itself may be null.
             */
            private List<?> sources;

            public String getContentDescription() {
                return contentDescription;
            }

            public List<?> getSources() {
                return sources;
            }

            public void setContentDescription(String contentDescription) {
                this.contentDescription = contentDescription;
            }

            public void setSources(List<?> sources) {
                this.sources = sources;
            }
        }
    }

    /**
     * One content entry that may carry text, an html string, a media id and any mix of image,
     * audio and video. Each of these may be null independently.
     */
    public static class ListItemsSecretaryChatBean {
        private String htmlView;
        private String mediaId;
        private String textContent;
        private String title;
        private ImageSecretaryChatBean image;
        private AudioSecretaryChatBean audio;
        private VideoSecretaryChatBean video;

        public AudioSecretaryChatBean getAudio() {
            return audio;
        }

        public String getHtmlView() {
            return htmlView;
        }

        public ImageSecretaryChatBean getImage() {
            return image;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getTextContent() {
            return textContent;
        }

        public String getTitle() {
            return title;
        }

        public VideoSecretaryChatBean getVideo() {
            return video;
        }

        public void setAudio(AudioSecretaryChatBean audio) {
            this.audio = audio;
        }

        public void setHtmlView(String htmlView) {
            this.htmlView = htmlView;
        }

        public void setImage(ImageSecretaryChatBean image) {
            this.image = image;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(VideoSecretaryChatBean video) {
            this.video = video;
        }

        /**
         * Has the same shape as the background image holder but is a separate type, so the two
         * cannot be swapped.
         */
        public static class ImageSecretaryChatBean {
            private String contentDescription;
            private List<?> sources;

            public String getContentDescription() {
                return contentDescription;
            }

            public List<?> getSources() {
                return sources;
            }

            public void setContentDescription(String contentDescription) {
                this.contentDescription = contentDescription;
            }

            public void setSources(List<?> sources) {
                this.sources = sources;
            }
        }

        /**
         * Per-item audio with the same structure as the background audio, built from its own
         * X-suffixed classes.
         */
        public static class AudioSecretaryChatBean {
            private MetadataSecretaryChatBeanX metadata;
            private StreamSecretaryChatBeanX stream;

            public MetadataSecretaryChatBeanX getMetadata() {
                return metadata;
            }

            public StreamSecretaryChatBeanX getStream() {
                return stream;
            }

            public void setMetadata(MetadataSecretaryChatBeanX metadata) {
                this.metadata = metadata;
            }

            public void setStream(StreamSecretaryChatBeanX stream) {
                this.stream = stream;
            }

            /**
             * Same int millisecond fields and limits as the background audio metadata, kept as a
             * separate class.
             */
            public static class MetadataSecretaryChatBeanX {
                private int offsetInMilliseconds;
                private int totalMilliseconds;

                public int getOffsetInMilliseconds() {
                    return offsetInMilliseconds;
                }

                public int getTotalMilliseconds() {
                    return totalMilliseconds;
                }

                public void setOffsetInMilliseconds(int offsetInMilliseconds) {
                    this.offsetInMilliseconds = offsetInMilliseconds;
                }

                public void setTotalMilliseconds(int totalMilliseconds) {
                    this.totalMilliseconds = totalMilliseconds;
                }
            }

            /**
             * Holds just the url for this item's audio stream.
             */
            public static class StreamSecretaryChatBeanX {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Video has timing metadata and an untyped sources list but no stream object, unlike the
         * audio holders.
         */
        public static class VideoSecretaryChatBean {
            private MetadataSecretaryChatBeanXX metadata;
            private List<?> sources;

            public MetadataSecretaryChatBeanXX getMetadata() {
                return metadata;
            }

            public List<?> getSources() {
                return sources;
            }

            public void setMetadata(MetadataSecretaryChatBeanXX metadata) {
                this.metadata = metadata;
            }

            public void setSources(List<?> sources) {
                this.sources = sources;
            }

            /**
             * Third copy of the offset and total millisecond pair, here used for video timing.
             */
            public static class MetadataSecretaryChatBeanXX {
                private int offsetInMilliseconds;
                private int totalMilliseconds;

                public int getOffsetInMilliseconds() {
                    return offsetInMilliseconds;
                }

                public int getTotalMilliseconds() {
                    return totalMilliseconds;
                }

                public void setOffsetInMilliseconds(int offsetInMilliseconds) {
                    this.offsetInMilliseconds = offsetInMilliseconds;
                }

                public void setTotalMilliseconds(int totalMilliseconds) {
                    this.totalMilliseconds = totalMilliseconds;
                }
            }
        }
    }

    /**
     * Holds only the template id string.
     */
    public static class TemplateInfoSecretaryChatBean {
        private String t_id;

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }
    }
}
