/*
 * Lists remittance buy and sell rates in rial, one row per currency, and renders a null entry as
 * an empty spacer row. Each rate's unit code is looked up in currencyNames to get a localized
 * country name. Rows alternate gray and white backgrounds by position. addRates appends and
 * refreshes the whole list.
 */
package app.lanberia.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.model.RemittanceRates;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.holder.DateViewHolder;
import app.lanberia.view.holder.EmptyViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class CurrencyRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int typeHeader = 0;
    private final int typeItem = 1;

    ArrayList<RemittanceRates> rates;

    Context context;

    public CurrencyRateAdapter(ArrayList<RemittanceRates> items, Context context) {

        this.rates = items;
        this.context = context;


        // currencyNames is declared further down, but field initializers run before the
        // constructor body, so the map already exists when these puts execute.
        currencyNames.put("USD", R.string.provider_US);
        currencyNames.put("AED", R.string.provider_united);
        currencyNames.put("AMD", R.string.provider_armenia);
        currencyNames.put("AUD", R.string.provider_australia);
        currencyNames.put("AZN", R.string.provider_azerbaijan);
        currencyNames.put("CAD", R.string.provider_canada);
        currencyNames.put("CNY", R.string.provider_china);
        currencyNames.put("GBP", R.string.provider_britain);
        currencyNames.put("GEL", R.string.provider_georgia);
        currencyNames.put("INR", R.string.provider_india);
        currencyNames.put("IRR", R.string.provider_iran);
        currencyNames.put("JPY", R.string.provider_japan);
        currencyNames.put("KRW", R.string.provider_south);
        currencyNames.put("MYR", R.string.provider_malaysia);
        currencyNames.put("OMR", R.string.provider_oman);
        currencyNames.put("QAR", R.string.provider_qatar);
        currencyNames.put("RUB", R.string.provider_russia);
        currencyNames.put("SGD", R.string.provider_singapore);
        currencyNames.put("THB", R.string.provider_thailand);
        currencyNames.put("TMT", R.string.provider_turkmenistan);
        currencyNames.put("TRY", R.string.provider_turkey);
        currencyNames.put("EUR", R.string.provider_europe);
    }

    public void addRates(ArrayList<RemittanceRates> items) {
        this.rates.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the header row and is bound to nothing.
        if (rates.get(position) == null)
            return typeHeader;
        else {
            return typeItem;
        }
    }

    HashMap<String, Integer> currencyNames = new HashMap<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DateViewHolder) {
            RemittanceRates item = rates.get(position);
            DateViewHolder mHolder = (DateViewHolder) holder;

            // Visibility is reset first because holders are recycled and an earlier failed bind
            // may have hidden these views.
            try {
                mHolder.titleText.setVisibility(View.VISIBLE);
                mHolder.subtitleText.setVisibility(View.VISIBLE);
                mHolder.dateText.setVisibility(View.VISIBLE);
                // A unit with no map entry yields null, and unboxing it to int throws; the catch
                // below then hides all three texts, leaving a blank row instead of a crash.
                mHolder.titleText.setText(context.getResources().getString(currencyNames.get(item.getUnit())));
                Log.i("dana", "onBindViewHolder: " + item.getRemittanceRates().getBuy());
                mHolder.subtitleText.setText(FormatUtils.localizeDigits(item.getRemittanceRates().getBuy()) + " " + context.getResources().getString(R.string.currency_rial));
                mHolder.dateText.setText(FormatUtils.localizeDigits(item.getRemittanceRates().getSell()) + " " + context.getResources().getString(R.string.currency_rial));

                // Even adapter positions get the gray background and odd ones white, counting a
                // header row too, e.g. position 4 is gray and position 5 is white.
                if (position % 2 == 0) {
                    mHolder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background));
                } else {
                    mHolder.container.setBackgroundColor(ContextCompat.getColor(context, com.alirezaafkar.sundatepicker.R.color.white));
                }
            } catch (Exception e) {
                mHolder.titleText.setVisibility(View.GONE);
                mHolder.subtitleText.setVisibility(View.GONE);
                mHolder.dateText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeHeader) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_empty, parent, false);
            return new EmptyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_date, parent, false);

            return new DateViewHolder(view);
        }
    }

    /**
     * Empties the shared list without a notify call; addRates notifies after appending, so
     * clearing and then adding refreshes the list in one pass.
     */
    public void clearRates() {
        this.rates.clear();
    }
}
