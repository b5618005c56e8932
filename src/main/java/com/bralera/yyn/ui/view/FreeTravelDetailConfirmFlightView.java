/*
 * Builds one flight card in a confirmation screen from a single Flight record, all inside the
 * constructor. It inflates its own layout, binds the child views, then fills them in order:
 * traveller count, airline logo and flight number, cabin class with departure date, departure and
 * arrival times and airports, a direct-or-stopover label, and the flight duration. Nothing
 * refreshes the views later, so showing another flight needs a new instance.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.utils.CommonUtils2;

public class FreeTravelDetailConfirmFlightView extends LinearLayout {

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.airline_icon)
    AsyncImageView airline_icon;
    @BindView(R.id.flight_no)
    TextView flight_no;
    @BindView(R.id.class_date)
    TextView class_date;
    @BindView(R.id.dept_date_time)
    TextView dept_date_time;
    @BindView(R.id.dept_airport_name)
    TextView dept_airport_name;
    @BindView(R.id.arrv_date_time)
    TextView arrv_date_time;
    @BindView(R.id.arrv_airport_name)
    TextView arrv_airport_name;
    @BindView(R.id.flight_time)
    TextView flight_time;
    @BindView(R.id.dept_airport_stop)
    TextView dept_airport_stop;

    public FreeTravelDetailConfirmFlightView(Context context, FreeTravelIntelligentPlanResponse.Flight data, String userFrom) {
        super(context);
        fillViews(context, data, userFrom);
    }

    private void fillViews(Context context, FreeTravelIntelligentPlanResponse.Flight data, String userFrom) {
        // Inflating with attachToRoot true puts the layout's children inside this view;
        // ButterKnife.bind then finds them by id, so it must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.detail_confirm_flight_item, this, true);
        ButterKnife.bind(this);

        /**
         * 第一行：title显示出行人数量 n；
         * n = audit + child
         * */
        String title = String.format(context.getString(R.string.detail_confirm_flight_title), data.getAudit() + data.getChild());
        titleView.setText(title);

        /**
         * 第二行：显示航空公司LOGO、航班号、舱类型及日期
         * */
        airline_icon.setUrl(data.getAirline_icon());
        flight_no.setText(data.getFlight_name());

        // The same departure timestamp is formatted twice, once here as a date and once below as
        // hour and minute.
        String format_departure_date_time = CommonUtils2.formatDate(data.getDept_date_time(), "yy-MM-dd");
        String class_date_time = String.format("%1$s %2$s", data.getPrice_class_name(), format_departure_date_time);
        class_date.setText(class_date_time);

        /**
         * 第三部分：显示详细起降时间和起飞降落机场信息
         * */
        String format_departure_date_time_HM = CommonUtils2.formatDate(data.getDept_date_time(), "HH:mm");
        dept_date_time.setText(format_departure_date_time_HM);
        dept_airport_name.setText(data.getDept_airport_name());

        String format_arriavl_date_time_HM = CommonUtils2.formatDate(data.getArrv_date_time(), "HH:mm");
        arrv_date_time.setText(format_arriavl_date_time_HM);
        arrv_airport_name.setText(data.getArrv_airport_name());

        // 经停
        int stopResId = R.string.free_travel_flight_direct;
        // Any positive stop count selects the stopover label; zero or a negative count leaves the
        // direct label.
        if (data.getStop_times() > 0) {
            stopResId = R.string.free_travel_flight_stop;
        }
        dept_airport_stop.setText(stopResId);

        /**
         * 第四部分：显示行程时间
         * */
        // 行程时间：data.arrv_date_time - data.dept_date_time
        String flightTimeViewText;
        long flightTime = data.getArrv_date_time() - data.getDept_date_time(); // second
        // With 9000 seconds, integer division gives hour 2 and the remainder 1800 gives min 30. A
        // negative difference yields negative values, because long division truncates toward zero.
        int hour = (int) Math.floor(flightTime / 3600);
        int min = (int) Math.floor(flightTime % 3600 / 60);
        // With a whole number of hours, such as 7200 seconds, the hour-only string is used so no
        // "0 minutes" part is shown.
        if (min == 0) {
            flightTimeViewText = String.format(context.getString(R.string.detail_confirm_flight_time_only_hour), hour);
        } else {
            flightTimeViewText = String.format(context.getString(R.string.detail_confirm_flight_time), hour, min);
        }
        flight_time.setText(flightTimeViewText);
    }
}
