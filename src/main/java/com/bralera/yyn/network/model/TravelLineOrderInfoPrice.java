/*
 * Carries the price breakdown of a travel line order: head counts for children, regular travellers
 * and single rooms, their unit prices and totals, the overall head count, and the order and paid
 * amounts. It implements Parcelable so the breakdown can travel between Android components inside
 * an Intent or Bundle. writeToParcel flattens the twelve fields, and the Parcel constructor,
 * reached through CREATOR, reads them back. The write and read sequences must stay identical, and
 * both differ from the order in which the fields are declared.
 */
package com.bralera.yyn.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TravelLineOrderInfoPrice implements Parcelable{

	private int child_count;
	private double child_price;
	private int normal_count;
	private double normal_price;
	private double order_amount;
	private double pay_amount;
	private int single_room_count;
	private double single_room_price;
	private double total_child_price;
	private double total_normal_price;
	private int total_num;
	private double total_single_room_price;

	public int getChild_count() {
		return child_count;
	}

	public double getChild_price() {
		return child_price;
	}

	public int getNormal_count() {
		return normal_count;
	}

	public double getNormal_price() {
		return normal_price;
	}

	public double getOrder_amount() {
		return order_amount;
	}

	public double getPay_amount() {
		return pay_amount;
	}

	public int getSingle_room_count() {
		return single_room_count;
	}

	public double getSingle_room_price() {
		return single_room_price;
	}

	public double getTotal_child_price() {
		return total_child_price;
	}

	public double getTotal_normal_price() {
		return total_normal_price;
	}

	public int getTotal_num() {
		return total_num;
	}

	public double getTotal_single_room_price() {
		return total_single_room_price;
	}

	public void setChild_count(int child_count) {
		this.child_count = child_count;
	}

	public void setChild_price(double child_price) {
		this.child_price = child_price;
	}

	public void setNormal_count(int normal_count) {
		this.normal_count = normal_count;
	}

	public void setNormal_price(double normal_price) {
		this.normal_price = normal_price;
	}

	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}

	public void setPay_amount(double pay_amount) {
		this.pay_amount = pay_amount;
	}

	public void setSingle_room_count(int single_room_count) {
		this.single_room_count = single_room_count;
	}

	public void setSingle_room_price(double single_room_price) {
		this.single_room_price = single_room_price;
	}

	public void setTotal_child_price(double total_child_price) {
		this.total_child_price = total_child_price;
	}

	public void setTotal_normal_price(double total_normal_price) {
		this.total_normal_price = total_normal_price;
	}

	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}

	public void setTotal_single_room_price(double total_single_room_price) {
		this.total_single_room_price = total_single_room_price;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only ints and doubles and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the three counts, then the six unit and total prices, then total_num,
		// order_amount and pay_amount. The Parcel constructor reads by position, so reordering or
		// adding a write here without the same change there shifts every later value. For example,
		// swapping the first two writes would bring child_count back as normal_count.
		dest.writeInt(this.child_count);
		dest.writeInt(this.normal_count);
		dest.writeInt(this.single_room_count);
		dest.writeDouble(this.child_price);
		dest.writeDouble(this.normal_price);
		dest.writeDouble(this.single_room_price);
		dest.writeDouble(this.total_child_price);
		dest.writeDouble(this.total_normal_price);
		dest.writeDouble(this.total_single_room_price);
		dest.writeInt(this.total_num);
		dest.writeDouble(this.order_amount);
		dest.writeDouble(this.pay_amount);
	}

	/**
	 * TravelLineOrderInfo.getPrice uses this no-argument constructor to build its all-zero
	 * default.
	 */
	public TravelLineOrderInfoPrice() {
	}

	protected TravelLineOrderInfoPrice(Parcel in) {
		// Reads in exactly the order writeToParcel wrote, because a parcel carries only positions
		// and no field names.
		this.child_count = in.readInt();
		this.normal_count = in.readInt();
		this.single_room_count = in.readInt();
		this.child_price = in.readDouble();
		this.normal_price = in.readDouble();
		this.single_room_price = in.readDouble();
		this.total_child_price = in.readDouble();
		this.total_normal_price = in.readDouble();
		this.total_single_room_price = in.readDouble();
		this.total_num = in.readInt();
		this.order_amount = in.readDouble();
		this.pay_amount = in.readDouble();
	}

	/**
	 * Android finds this static field by its name to rebuild instances from a parcel.
	 * createFromParcel delegates to the Parcel constructor, and newArray sizes arrays for typed
	 * array reads.
	 */
	public static final Creator<TravelLineOrderInfoPrice> CREATOR = new Creator<TravelLineOrderInfoPrice>() {
		@Override
		public TravelLineOrderInfoPrice createFromParcel(Parcel source) {
			return new TravelLineOrderInfoPrice(source);
		}

		@Override
		public TravelLineOrderInfoPrice[] newArray(int size) {
			return new TravelLineOrderInfoPrice[size];
		}
	};
}
