/*
 * Maps a numeric weather code string to a drawable resource by a fixed table lookup.
 */
package com.peltatra.myweather.city;

public final class WeatherIconHelper {

	public static int getIconRes(String iconCode) {	
		int resIdRes;			
		// A null code and any code the switch doesn't list, such as 32 or -1, both give shachen.
		if(iconCode == null)
			resIdRes = com.peltatra.myweather.R.drawable.shachen;
		else {
			// Integer.parseInt throws NumberFormatException for text that isn't a decimal integer;
			// leading zeros are accepted, so "05" maps the same as 5.
			int code = Integer.parseInt(iconCode);
			switch(code) {
				case 0: resIdRes = com.peltatra.myweather.R.drawable.qing;
						break;
				case 4:	
				case 5:
						resIdRes = com.peltatra.myweather.R.drawable.duoyun;
						break;
				case 6: 
				case 19:
						resIdRes = com.peltatra.myweather.R.drawable.yu_xiaoyu;
						break;
				// Cases are grouped by shared icon, not by value; e.g. 21 and 7 both give
				// yu_zhongyu.
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
						resIdRes = com.peltatra.myweather.R.drawable.yu_zhongyu;
						break;
				case 26:
				case 27:
				case 28:
				case 14:
				case 15:
				case 16:
				case 17:
						resIdRes = com.peltatra.myweather.R.drawable.yu_baoyu;
						break;
				case 3: 
						resIdRes = com.peltatra.myweather.R.drawable.yangsha;
						break;
				case 18: 
						resIdRes = com.peltatra.myweather.R.drawable.wu;
						break;
				case 13:
						resIdRes = com.peltatra.myweather.R.drawable.xuezhenxue;
						break;
				case 1: 
						resIdRes = com.peltatra.myweather.R.drawable.yintian;
						break;
				case 2: 
						resIdRes = com.peltatra.myweather.R.drawable.qiangshachenbao;
						break;
				case 20: 
				case 30:
				case 31:
						resIdRes = com.peltatra.myweather.R.drawable.fuchen;
						break;
				
				// 53 is the only listed code above 31.
				case 29:
				case 53:
						resIdRes = com.peltatra.myweather.R.drawable.mai;
						break;
					
				default:
						resIdRes = com.peltatra.myweather.R.drawable.shachen;
						break;		
				
			}
			
		}
		
		return resIdRes;
	};	
}
