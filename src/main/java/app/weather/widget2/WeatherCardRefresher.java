/*
 * Copies the city and condition from weatherSource into the card's fields and invalidates so
 * onDraw shows them.
 */
package app.weather.widget2;

public final class WeatherCardRefresher implements Runnable {
    public final WeatherCardView view;

    public WeatherCardRefresher(WeatherCardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.cityName=this.view.weatherSource.getTempCity();
		this.view.condition= this.view.weatherSource.getTempCondition();
        this.view.invalidate();
    }
}
