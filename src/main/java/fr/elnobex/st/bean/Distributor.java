package fr.elnobex.st.bean;

/**
 * Plain holder for one distributor row. Every field, price and stock included, is kept as text and
 * starts as "", so the getters return "" rather than null unless a setter stored null.
 */
public class Distributor {
	private String distributor_name="";
	private String region="";
	/**
	 * Nothing here parses or checks stock, min_order, price or buy, so any text, including "", is
	 * accepted as given.
	 */
	private String stock="";
	private String min_order="";
	private String price="";
	private String buy="";
	/**
	 * @return the buy
	 */
	public String getBuy() {
		return buy;
	}
	/**
	 * @param buy the buy to set
	 */
	public void setBuy(String buy) {
		this.buy = buy;
	}
	/**
	 * @return the distributor_name
	 */
	public String getDistributor_name() {
		return distributor_name;
	}
	/**
	 * @param distributor_name the distributor_name to set
	 */
	public void setDistributor_name(String distributor_name) {
		this.distributor_name = distributor_name;
	}
	/**
	 * @return the region
	 */
	public String getRegion() {
		return region;
	}
	/**
	 * @param region the region to set
	 */
	public void setRegion(String region) {
		this.region = region;
	}
	/**
	 * @return the stock
	 */
	public String getStock() {
		return stock;
	}
	/**
	 * @param stock the stock to set
	 */
	public void setStock(String stock) {
		this.stock = stock;
	}
	/**
	 * @return the min_order
	 */
	public String getMin_order() {
		return min_order;
	}
	/**
	 * @param min_order the min_order to set
	 */
	public void setMin_order(String min_order) {
		this.min_order = min_order;
	}
	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	
}
