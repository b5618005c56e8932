package com.bralera.yyn.feature.collection;

import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder;

import kotlin.Metadata;

@Metadata(
        d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J+\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tH&\u00a2\u0006\u0002\u0010\n\u00a8\u0006\u000b"},
        d2 = {"Lcom/bralera/yyn/feature/collection/OnCollectionDeleteListener;", "", "onClick", "", "holder", "Lcom/bralera/yyn/ui/view/mutilitemview/SimpleViewHolder;", "entity", "Lcom/bralera/yyn/feature/collection/CollectionDataBean;", "position", "", "(Lcom/bralera/yyn/ui/view/mutilitemview/SimpleViewHolder;Lcom/bralera/yyn/feature/collection/CollectionDataBean;Ljava/lang/Integer;)V", "app_normalRelease"},
        mv = {1, 1, 16}
)
public interface OnCollectionDeleteListener {
   void onClick(SimpleViewHolder holder, CollectionDataBean entity, Integer position);
}
