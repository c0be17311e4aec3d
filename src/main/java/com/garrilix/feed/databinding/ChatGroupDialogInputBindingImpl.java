/*
 * Concrete two-way binding for the chat input dialog. setText, or setVariable with inputTextId,
 * stores the string, sets dirty bit 0x1 and requests a rebind. executeBindings then copies the
 * text into inputEdit and makes actionButton clickable only while the text is non-empty. Bit 0x2
 * marks the full pass from invalidateAll, which also attaches textWatcher. Its onChange feeds each
 * user edit back through setText, closing the loop.
 */
package com.garrilix.feed.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.feed.BindingVariables;

public class ChatGroupDialogInputBindingImpl extends ChatGroupDialogInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatGroupDialogInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,root,3, sIncludes, sViewsWithIds));
    }

    private ChatGroupDialogInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,0
                , (AppCompatEditText) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.inputEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // textWatcher's field initializer has already run by this point, because instance
        // initializers run right after the super constructor, so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.inputTextId == variableId) {
            // The cast throws ClassCastException for a non-String value; null is accepted.
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.inputTextId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        boolean textNonEmpty = false;

        // Mask 0x3 matches a text change (0x1) or a full pass (0x2). For example, after only
        // setText the flags are 0x1, so 0x1 & 0x3 is non-zero while 0x1 & 0x2 is zero, and the
        // watcher is not reattached.
        if ((dirtyFlags & 0x3L) != 0) {
            // TextUtils.isEmpty treats both null and "" as empty, so the button is unclickable in
            // either case.
            textNonEmpty = !TextUtils.isEmpty(text);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, text);
            this.actionButton.setClickable(textNonEmpty);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Installed only on the full pass so the watcher is attached once rather than on every
            // text change.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, textWatcher);
        }
    }

    // Writes the edited text back into the bound variable.
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String rawText = TextViewBindingAdapter.getTextString(inputEdit);
            ChatGroupDialogInputBindingImpl binding = ChatGroupDialogInputBindingImpl.this;
            if (binding != null) {
                // Feeding the edit back through setText triggers another rebind.
                // TextViewBindingAdapter.setText leaves inputEdit alone when its content already
                // matches, which stops the cycle from repeating.
                binding.setText(rawText);
            }
        }
    };
}
