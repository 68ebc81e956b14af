package com.alrilin.shinelibrary.widget.wheelwidget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text items inflated from a layout. The selected item is shown at maxTextSize (sp), the others at
 * minTextSize.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Item resource meaning "create a plain TextView".
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    private int currentIndex;
    private final int maxTextSize;
    private final int minTextSize;
    /**
     * Every text view this adapter has made; the wheel reuses them, so there are only a few.
     */
    private final ArrayList<View> textViews = new ArrayList<>();
    private List<DataSetObserver> observers;

    /**
     * @param itemResource     item layout, or TEXT_VIEW_ITEM_RESOURCE
     * @param itemTextResource id of the TextView inside the layout; 0 when the layout root is it
     * @param currentItem      index shown large until the wheel selects another
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxTextSize, int minTextSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentItem;
        this.maxTextSize = maxTextSize;
        this.minTextSize = minTextSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Called by the wheel when its selection moves, so the large text follows it.
     */
    public void setCurrentIndex(int currentIndex) {
        if (this.currentIndex == currentIndex) {
            return;
        }
        this.currentIndex = currentIndex;
        CharSequence selected = currentIndex >= 0 && currentIndex < getItemsCount() ? getItemText(currentIndex) : null;
        for (View view : textViews) {
            TextView textView = (TextView) view;
            boolean isSelected = selected != null && selected.toString().equals(textView.getText().toString());
            textView.setTextSize(isSelected ? maxTextSize : minTextSize);
        }
    }

    /**
     * The text views made so far (callers resize them by their text).
     */
    public ArrayList<View> getTestViews() {
        return textViews;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView != null ? cachedView : createView(itemResourceId, parent);
        TextView textView = findTextView(view, itemTextResourceId);
        if (textView != null) {
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            textView.setTextSize(index == currentIndex ? maxTextSize : minTextSize);
        }
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        View view = cachedView != null ? cachedView : createView(itemResourceId, parent);
        TextView textView = findTextView(view, itemTextResourceId);
        if (textView != null) {
            textView.setText("");
            textView.setTextSize(minTextSize);
        }
        return view;
    }

    private View createView(int resource, ViewGroup parent) {
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(0, padding, 0, padding);
            return textView;
        }
        return inflater.inflate(resource, parent, false);
    }

    private TextView findTextView(View view, int textResource) {
        if (textResource == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        View found = textResource != 0 ? view.findViewById(textResource) : null;
        return found instanceof TextView ? (TextView) found : null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * Tells the wheels showing this adapter to rebuild their items.
     */
    protected void notifyDataChangedEvent() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
