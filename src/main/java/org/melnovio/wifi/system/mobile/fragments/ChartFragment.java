/*
 * Plots per-network signal series from ChartData as a line chart and lets the user choose which
 * networks appear. onCreateView binds the chart, opens the stored network selection in AppPrefs,
 * builds a WifiWarning panel fed by the host's WifiManager and styles the chart. showChartData
 * turns the selected series into coloured line data sets and redraws, while the pick-networks
 * button lists every series in a multi-choice dialog with the current selection checked. The host
 * activity must implement WifiProviderHost, which supplies the chart data and WifiManager.
 */
package org.melnovio.wifi.system.mobile.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Map;

import org.melnovio.wifi.system.mobile.R;
import org.melnovio.wifi.system.mobile.helpers.AppPrefs;
import org.melnovio.wifi.system.mobile.helpers.ChartData;
import org.melnovio.wifi.system.mobile.helpers.ChartSeries;
import org.melnovio.wifi.system.mobile.helpers.ViewUtils;
import org.melnovio.wifi.system.mobile.helpers.WifiWarning;

public class ChartFragment extends Fragment {

    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.chart_connected_layout)
    RelativeLayout mChartLayout;

    private WifiWarning statePanel;

    /**
     * Set in onAttach and cleared in onDetach; ChartWifiProvider and the network picker read it.
     */
    WifiProviderHost host;
    /**
     * Records which network keys are selected; the chart and the picker both consult
     * isNetworkSelected.
     */
    AppPrefs networkFilter;

    /**
     * Twelve series colours; colorAt wraps indices past the end back to the start.
     */
    private int[] chartColors = new int[]{
            Color.parseColor("#6639b6"),
            Color.parseColor("#8ac249"),
            Color.parseColor("#f34235"),
            Color.parseColor("#2095f2"),
            Color.parseColor("#feea3a"),
            Color.parseColor("#00bbd3"),
            Color.parseColor("#785447"),
            Color.parseColor("#ccdb38"),
            Color.parseColor("#3E50B4"),
            Color.parseColor("#fec006"),
            Color.parseColor("#e81d62"),
            Color.parseColor("#fe9700")
    };

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);

        ButterKnife.bind(this, view);

        networkFilter = new AppPrefs(getContext());

        // The panel gets the chart's container layout plus a provider that reads the WifiManager
        // from the host.
        statePanel = new WifiWarning(view, mChartLayout, new ChartWifiProvider(this));

        setupChart();

        return view;
    }

    private void setupChart() {
        // Wraps legend entries onto new lines when many network labels do not fit on one.
        mChart.getLegend().setWordWrapEnabled(true);

        mChart.setDescription("");
        // With tap and drag highlighting off, touching the chart marks no values.
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);

        // set text color system
        final int chartTextColor = ViewUtils.getColor(R.color.textSecondary, getContext());

        mChart.getAxisLeft().setTextColor(chartTextColor);
        mChart.getXAxis().setTextColor(chartTextColor);

        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);

        // The right axis draws neither labels nor grid lines, leaving the left axis as the one
        // value scale; its labels go through ChartAxisFormatter.
        mChart.getAxisRight().setDrawLabels(false);

        mChart.getAxisLeft().setValueFormatter(new ChartAxisFormatter(this));
    }

    public void showChartData(final ChartData chartData) {

        // Clears the no-networks state before drawing; any exception while building or setting the
        // data is printed and logged to Crashlytics instead of propagating.
        statePanel.setNoNetworks(false);

        try {
            LineData data = new LineData(
                    chartData.getLabels(),
                    buildDataSets(chartData)
            );

            mChart.setData(data);

            mChart.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.log("error2");
            Crashlytics.logException(e);
        }
    }

    /**
     * The colour index counts only selected networks. With A, B and C where only A and C are
     * selected, they get colours 0 and 1. trimSeries is called for every entry, and finishTrim once
     * after the loop.
     */
    private ArrayList<LineDataSet> buildDataSets(final ChartData chartData) {
        final ArrayList<LineDataSet> result = new ArrayList<>();

        int index = 0;

        for (final Map.Entry<String, ChartSeries> entry : chartData.entrySet()) {
            chartData.trimSeries(entry);

            if (networkFilter.isNetworkSelected(entry.getKey())) {

                result.add(createDataSet(entry.getValue(), index));

                index++;
            }
        }

        chartData.finishTrim();

        return result;
    }

    /**
     * Draws a bare line with no value text and no point circles, coloured by the series' position
     * among the selected ones.
     */
    private LineDataSet createDataSet(final ChartSeries series, final int index) {
        LineDataSet dataSet = new LineDataSet(series.values, series.label);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setColor(colorAt(index));

        return dataSet;
    }

    /**
     * Subtracts the palette length until the index fits: 25 becomes 13, then 1, so the 26th
     * selected series reuses the second colour.
     */
    private int colorAt(int i) {
        while (i >= chartColors.length) {
            i -= chartColors.length;
        }

        return chartColors[i];
    }

    /**
     * Builds two parallel arrays in one pass over the entries, labels for display and keys for
     * saving, so dialog position i maps back to keys[i]; selectedIndices holds the positions
     * AppPrefs marks as selected. Both arrays are sized from chartData.size(), which must equal
     * the number of entries iterated.
     */
    @OnClick(R.id.btn_pick_networks)
    public void onBtnPickNetworksClick(View view) {
        // list all possible options
        final ChartData chartData = host.getChartData();

        final ArrayList<Integer> selectedIndices = new ArrayList<>();

        final String[] networks = new String[chartData.size()];
        final String[] keys = new String[chartData.size()];

        int i = 0;

        for (final Map.Entry<String, ChartSeries> entry : chartData.entrySet()) {
            networks[i] = entry.getValue().label;

            keys[i] = entry.getKey();

            if (networkFilter.isNetworkSelected(entry.getKey())) {
                selectedIndices.add(i);
            }

            i++;
        }

        showNetworkPicker(networks, keys, selectedIndices);
    }

    /**
     * Preselects the given positions; MultiChoiceListener is built with the fragment and the keys
     * array, which is index-aligned with the displayed labels.
     */
    private void showNetworkPicker(final String[] networks, final String[] keys, ArrayList<Integer> selectedIndices) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.dlg_pick_networks_title)
                .items(networks)
                .itemsCallbackMultiChoice(
                        selectedIndices.toArray(new Integer[selectedIndices.size()]),
                        new MultiChoiceListener(this, keys)
                )
                .positiveText(R.string.dlg_ok)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume with the current activity.
        statePanel.checkWifiState(getActivity());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException unless the activity implements WifiProviderHost.
        host = (WifiProviderHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        host = null;
    }
}
