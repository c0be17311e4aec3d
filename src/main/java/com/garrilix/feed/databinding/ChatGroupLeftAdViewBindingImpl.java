/*
 * Implements the left ad binding: setBean stores the bean, sets a dirty bit and requests a rebind,
 * and executeBindings reads the bean's name and touxiang to set the name text and load the avatar
 * through ImageBindingAdapter with a default head image as placeholder. The ad frame is only
 * located by id and is not touched here. One bit tracks the bean and one the full refresh, and
 * both fall in the same single mask, so any change refreshes both views.
 */
package com.garrilix.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.feed.R;
import com.garrilix.feed.BindingVariables;

public class ChatGroupLeftAdViewBindingImpl extends ChatGroupLeftAdViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ad frame has no binding expression, so it is found by id and put in slot 3.
        sViewsWithIds.put(R.id.fl_ad_container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChatGroupLeftAdViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, avatar 1, name 2, ad frame 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatGroupLeftAdViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName.setTag(null);
        this.ivAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside mask 0x3, so a full refresh rebinds name and avatar.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BindingVariables.pageId sets the bean. Any other id returns false.
        if (BindingVariables.pageId == variableId) {
            setBean((com.garrilix.feed.chat_group.bean.MessageLeftADBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.garrilix.feed.chat_group.bean.MessageLeftADBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.pageId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock so a setBean during the pass marks work
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.feed.chat_group.bean.MessageLeftADBean bean = mBean;
        java.lang.String beanName = null;
        java.lang.String beanTouxiang = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableIvAvatarAndroidContentContextIvAvatarDrawableResId = null;

        // Example: setBean gives flags 0x1 and invalidateAll gives 0x2; each ANDed with 0x3 is
        // nonzero, so either one reloads both name and avatar.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves name and touxiang null, so the name text gets null and the
                // image loader gets a null source along with the placeholder.
                if (bean != null) {
                    // read bean.name
                    beanName = bean.getName();
                    // read bean.touxiang
                    beanTouxiang = bean.getTouxiang();
                }


                    // placeholder avatar used by the image loader
                    androidxAppcompatContentResResourcesGetDrawableIvAvatarAndroidContentContextIvAvatarDrawableResId = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivAvatar.getContext(), R.drawable.chat_group_default_head_img);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanName);
            // The placeholder is resolved on each pass regardless of the bean, so the loader
            // receives it even when there is no avatar source.
            unnamed.ImageBindingAdapter.loadImage(this.ivAvatar, beanTouxiang, androidxAppcompatContentResResourcesGetDrawableIvAvatarAndroidContentContextIvAvatarDrawableResId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
