package app.weather;

import app.wallpaper.ViewHelper;
import app.wallpaper.ViewUtils;

/**
 * Copies city, condition and unit from owner.data into the owner's strings, then formats the
 * current temperature.
 */
public final class WeatherRefresher2 implements Runnable {

	public final WeatherDetailView owner;

    public WeatherRefresher2(WeatherDetailView paramDetailView) {
        this.owner = paramDetailView;
    }

    @Override
    public final void run() {
    	this.owner.city = this.owner.data.getTempCity();
    	this.owner.condition = this.owner.data.getTempCondition();
    	this.owner.unit = this.owner.data.getTempUnit();
    	  // A unit of "C" (any case) uses appendCurrentTemp and any other unit uses
    	  // appendCurrentFahrenheit. Both results end in "°" plus the unit string.
    	  if ("C".equalsIgnoreCase(this.owner.unit)){
    		  StringBuilder temp = new StringBuilder();
		      ViewHelper.appendCurrentTemp(this.owner.data,temp,"°");
		      this.owner.temperature =temp.append( this.owner.unit).toString();
 		    
	      } else {
	    	  StringBuilder temp = new StringBuilder();
	    	  ViewUtils.appendCurrentFahrenheit(this.owner.data,temp,"°");
	    	  this.owner.temperature = temp.append(this.owner.unit).toString();
	      }
    	
        // Redraw so the view shows the new strings.
        this.owner.invalidate();
    }
}
