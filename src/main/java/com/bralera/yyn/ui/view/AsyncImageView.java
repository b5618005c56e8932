/*
 * Extends Fresco's SimpleDraweeView with loaders that first adjust the drawee hierarchy
 * (placeholder, failure or overlay image) and then start a load. Each load goes either through
 * setImageURI or through an ImageRequest wrapped in a new controller that is handed the current
 * one through setOldController. Hierarchy changes are not undone between loads, so a placeholder,
 * failure image or overlay set by one call stays in effect for later calls that do not replace it.
 * Only the setUrl overloads record the address that getUrl returns.
 */
package com.bralera.yyn.ui.view;

import com.facebook.drawee.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.FormatUtils;

public class AsyncImageView extends SimpleDraweeView {

    /**
     * Last address passed to setUrl. The other loaders leave it unchanged, so getUrl can differ
     * from what is displayed.
     */
    private String url;

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Views created in code without attributes skip this block and keep the hierarchy's
        // default placeholder.
        if (attrs != null) {
            // The hierarchy call below runs only when the styled array has no placeholderImage, so
            // each such view gets its own DefaultBgColors.nextColor() value. recycle sits in
            // finally so the array is returned even if that call throws.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleDraweeView);
            try {
                // 如果没有指定 默认颜色不再覆盖默认颜色随机
                if (!array.hasValue(R.styleable.SimpleDraweeView_placeholderImage)) {
                    getHierarchy().setPlaceholderImage(DefaultBgColors.nextColor());
                }
            } finally {
                array.recycle();
            }
        }
    }

    public void loadImage(String url, boolean resize) {
        url = FormatUtils.nullToEmpty(url);
        if (url != null) {
            // Here resize only switches autoplay of animated images; no resize options or priority
            // go into this request.
            AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(resize)
                    .setUri(Uri.parse(url))
                    .setOldController(getController());
            setController(builder.build());
        }
    }

    public void loadImageWithPriority(String url, boolean resize, Priority priority) {
        url = FormatUtils.nullToEmpty(url);
        if (url != null) {
            com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder optionsBuilder = new com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder<>();
            optionsBuilder.setDecodePreviewFrame(true);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setRequestPriority(priority)
                    .setImageDecodeOptions(optionsBuilder.build());

            // Only HIGH priority requests use the small image cache, and only when resize is also
            // set is the placeholder dropped. That null placeholder stays on the hierarchy for
            // later loads.
            if (Priority.HIGH.equals(priority)) {
                requestBuilder.setCacheChoice(ImageRequest.CacheChoice.SMALL);
                if (resize) {
                    // 调整大小时 高优先级 干掉Placeholder
                    getHierarchy().setPlaceholderImage(null);
                }
            }

            AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(resize)
                    .setImageRequest(requestBuilder.build())
                    .setOldController(getController());

            setController(builder.build());
        }
    }

    public void loadImageResource(String url, int errorResId) {
        // errorResId becomes the placeholder, not the failure image. A value of 0 keeps whatever
        // placeholder is already set.
        if (errorResId != 0) {
            getHierarchy().setPlaceholderImage(errorResId);
        }

        url = FormatUtils.nullToEmpty(url);
        if (url != null) {
            setImageURI(Uri.parse(url));
        }
    }

    public void loadImageWithColor(String url, ColorDrawable colorDrawable) {
        // A null drawable keeps the current placeholder.
        if (colorDrawable != null) {
            getHierarchy().setPlaceholderImage(colorDrawable);
        }

        url = FormatUtils.nullToEmpty(url);
        if (url != null) {
            setImageURI(Uri.parse(url));
        }
    }

    public void loadImageWithColor(String url, @ColorRes int colorRes) {
        // The color resource id is applied as the placeholder through loadImageResource, so 0
        // leaves the placeholder unchanged.
        loadImageResource(url, colorRes);
    }

    public void loadImageWithPlaceholder(String url, Drawable placeholder) {
        // The given drawable shows only if the load fails. While loading, a fresh
        // DefaultBgColors.nextColor() value is used as the placeholder resource.
        getHierarchy().setFailureImage(placeholder);
        loadImageResource(url, DefaultBgColors.nextColor());
    }

    public void loadUriWithResource(Uri uri, int errorResId) {
        if (errorResId != 0) {
            getHierarchy().setPlaceholderImage(errorResId);
        }

        // A null uri returns after any placeholder change and leaves the previous request in
        // place.
        if (uri != null) {
            setImageURI(uri);
        }
    }

    public void setDefaultImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType scaleType) {
        getHierarchy().setActualImageScaleType(scaleType);
    }

    public void loadThumbnail(String url, int screenWidth, int itemWidth) {
        // The placeholder is replaced on every call, before the url is checked.
        getHierarchy().setPlaceholderImage(DefaultBgColors.nextColor());
        url = FormatUtils.nullToEmpty(url);
        if (url != null) {
            // ResizeOptions takes width then height, so the decode is scaled down toward
            // screenWidth wide by itemWidth high.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(screenWidth, itemWidth))
                    .build();
            AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(getController());
            setController(builder.build());
        }
    }

    public void loadUriThumbnail(Uri uri, int screenWidth, int itemWidth) {
        if (uri != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(screenWidth, itemWidth))
                    .build();
            AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(getController());
            setController(builder.build());
        }
    }

    /**
     * 使用指定的后处理器加载图片
     */
    private void loadUriWithRequest(Uri uri, Postprocessor processor) {
        // autoRotate has Fresco turn the image by its orientation metadata. The processor is
        // attached to the same request, so every public size loader shares this setup.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setRotationOptions(com.facebook.imagepipeline.common.RotationOptions.autoRotate())
                .setPostprocessor(processor)
                .build();
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(getController());
        setController(builder.build());
    }

    public void loadUriWithSize(Uri uri, int width, int height, int radius) {
        // Width, height and radius go to a ScalingBlurPostprocessor, which is attached to the
        // request in loadUriWithRequest.
        loadUriWithRequest(uri, new ScalingBlurPostprocessor(width, height, radius));
    }

    public void loadImageWithSize(String url, int width, int height, int radius) {
        // Unlike loadImageWithSizeAndPlaceholder, url is checked only for null before Uri.parse.
        if (url == null) {
            return;
        }
        loadUriWithSize(Uri.parse(url), width, height, radius);
    }

    public void loadImageWithSizeAndPlaceholder(String url, int width, int height, int radius,
            Drawable placeholder) {
        // A null or empty url returns before the hierarchy is touched, so the previous placeholder
        // and failure image remain.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (placeholder != null) {
            // A non-null drawable becomes the failure image, and the loading placeholder gets a
            // fresh nextColor value. With null, both stay unchanged.
            getHierarchy().setPlaceholderImage(DefaultBgColors.nextColor());
            getHierarchy().setFailureImage(placeholder);
        }

        loadUriWithSize(Uri.parse(url), width, height, radius);
    }

    public void setPlaceholderImage(Drawable placeholder) {
        getHierarchy().setPlaceholderImage(placeholder);
    }

    /**
     * 设置本地图片路径 path为一个本地文件路径
     */
    public void setFilePath(String path) {
        setImageURI(Uri.parse("file://" + path));
    }

    public void setUrl(String url) {
        this.url = url;
        // The url is stored before loading, and a fresh nextColor value goes in as the
        // placeholder, so the placeholder changes on every call.
        loadImageResource(url, DefaultBgColors.nextColor());
    }

    /**
     * Loads url with the overlay drawn over the image.
     */
    public void setUrl(String url, Drawable overlay) {
        // The overlay stays on the hierarchy for later setUrl or load calls until it is replaced.
        getHierarchy().setOverlayImage(overlay);
        setUrl(url);
    }

    public String getUrl() {
        return url;
    }
}
