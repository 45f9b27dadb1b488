/*
 * Supplies a wheel widget with one centred, single-line text row per DistrictModel, showing each
 * district name after conversion by a ZHConverter created for simplified output. The item count
 * and each row's text come straight from the list passed to the constructor.
 */
package com.jalvelix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.model.address.DistrictModel;
import com.spreada.utils.chinese.ZHConverter;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

public class SelectAddressAdapter extends AbstractWheelAdapter {

    private List<DistrictModel> districts;

    private final Context context;

    private ZHConverter converter;

    private String type;


    private char[] chineseNumerals = { '零', '一', '两', '三', '四', '五', '六', '七', '八', '九' };

    public SelectAddressAdapter(final Context context, List<DistrictModel> districts) {
        this.context = context;
        this.districts = districts;

        converter = ZHConverter.getInstance(ZHConverter.SIMPLIFIED);
    }

    @Override
    public int getItemsCount() {
        return districts.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView cityTitle;
        // A new TextView is styled only when none is recycled; a recycled convertView keeps its
        // styling and only gets new text.
        if (convertView == null) {
            cityTitle = new TextView(context);
            // Size is given in pixels from the txt12 dimension, which the resources have already
            // scaled for the screen.
            cityTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.txt12));
            cityTitle.setGravity(Gravity.CENTER);
            cityTitle.setMaxLines(1);
            cityTitle.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            cityTitle = (TextView) convertView;
        }

        // index is used directly on districts, so it must lie in 0 to getItemsCount() - 1.
        cityTitle.setText(converter.convert(districts.get(index).getName()));
        return cityTitle;
    }

    @Override
    public void notifyDataChangedEvent() {
        super.notifyDataChangedEvent();
    }
}
