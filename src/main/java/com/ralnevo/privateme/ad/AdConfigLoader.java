package com.ralnevo.privateme.ad;

import android.content.Intent;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.business.dialog.AppUtils;
import com.ralnevo.privateme.business.dialog.StringUtils;
import com.ralnevo.privateme.client.local.DataManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

final class AdConfigLoader implements Runnable {
	final JSONObject config;
	
	AdConfigLoader(JSONObject json) {
		config = json;
	}
	
	@Override
	public final void run() {
		JSONObject adJson = config;
		if(adJson == null) {
			String adData = DataManager.getInstance().getString(
					"business_data", DataManager.DATA_FILES.FILE_AD);
			if(!StringUtils.isEmpty(adData)) {
				try {
					adJson = new JSONObject(adData);
				} catch (JSONException e) {
					adJson = null;//eat
				}
			}
		}
		if(adJson != null) {
			//1.
			AdType type = AdType.APPLIST_BANNER;
			JSONObject adObj = adJson.optJSONObject(type.toString());
			IntentAd ad = new IntentAd();
			if(adObj != null) {
				String uri = adObj.optString("link");
				if(!StringUtils.isEmpty(uri)) {
					try {
						ad.intent = Intent.parseUri(uri, 0);
					} catch (URISyntaxException e) {
						ad.intent = null;//eat
					}
					if(ad.intent != null) {
						if (type == AdType.HOME_APP) {
							String logo = adObj.optString("logo");
							if (!StringUtils.isEmpty(logo)) {
								ad.icon = ImageLoader.getInstance().loadImageSync(logo, AdManager.imageOptions);
								if (ad.icon == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						} else {
							String banner = adObj.optString("banner");
							if (!StringUtils.isEmpty(banner)) {
								ad.banner = ImageLoader.getInstance().loadImageSync(banner, AdManager.imageOptions);
								if (ad.banner == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						}
						if (ad != null) {
							//update uri when necessary
							String pkg = ad.intent.getPackage();
							if(StringUtils.isEmpty(pkg)) {
								String data = ad.intent.getDataString();
								if(data != null && data.startsWith("market")) {
									//try to set market by ourselves
									if(AppUtils.isInstalled(PrivateApp.getContext(), "com.mobile.indiapp")) {
										pkg = "com.mobile.indiapp";
									} else {
										if(AppUtils.isInstalled(PrivateApp.getContext(), "com.android.vending")) {
											pkg = "com.android.vending";
										} 
									}
									if(!StringUtils.isEmpty(pkg)) {
										ad.intent.setPackage(pkg);
									}
								}
							}
							//get text
							JSONObject txt = adObj.optJSONObject("txt");
							if(txt != null) {
								ad.title = txt.optString("title");
								ad.summary = txt.optString("body");
							}
							// 999 marks ads configured by the business data
							ad.type = 999;
							AdManager.cachedAds.put(type, ad);
						} else {
							AdManager.cachedAds.remove(type);
						}
					}
				}
			} else {
				AdManager.cachedAds.remove(type);
			}
			
			//2.
			type = AdType.HOME_APP;
			adObj = adJson.optJSONObject(type.toString());
			ad = new IntentAd();
			if(adObj != null) {
				String uri = adObj.optString("link");
				if(!StringUtils.isEmpty(uri)) {
					try {
						ad.intent = Intent.parseUri(uri, 0);
					} catch (URISyntaxException e) {
						ad.intent = null;//eat
					}
					if(ad.intent != null) {
						if (type == AdType.HOME_APP) {
							String logo = adObj.optString("logo");
							if (!StringUtils.isEmpty(logo)) {
								ad.icon = ImageLoader.getInstance().loadImageSync(logo, AdManager.imageOptions);
								if (ad.icon == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						} else {
							String banner = adObj.optString("banner");
							if (!StringUtils.isEmpty(banner)) {
								ad.banner = ImageLoader.getInstance().loadImageSync(banner, AdManager.imageOptions);
								if (ad.banner == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						}
						if (ad != null) {
							//update uri when necessary
							String pkg = ad.intent.getPackage();
							if(StringUtils.isEmpty(pkg)) {
								String data = ad.intent.getDataString();
								if(data != null && data.startsWith("market")) {
									//try to set market by ourselves
									if(AppUtils.isInstalled(PrivateApp.getContext(), "com.mobile.indiapp")) {
										pkg = "com.mobile.indiapp";
									} else {
										if(AppUtils.isInstalled(PrivateApp.getContext(), "com.android.vending")) {
											pkg = "com.android.vending";
										} 
									}
									if(!StringUtils.isEmpty(pkg)) {
										ad.intent.setPackage(pkg);
									}
								}
							}
							//get text
							JSONObject txt = adObj.optJSONObject("txt");
							if(txt != null) {
								ad.title = txt.optString("title");
								ad.summary = txt.optString("body");
							}
							// 999 marks ads configured by the business data
							ad.type = 999;
							AdManager.cachedAds.put(type, ad);
						} else {
							AdManager.cachedAds.remove(type);
						}
					}
				}
			} else {
				AdManager.cachedAds.remove(type);
			}
			
			//3.
			type = AdType.CHARGE_BANNER;
			adObj = adJson.optJSONObject(type.toString());
			ad = new IntentAd();
			if(adObj != null) {
				String uri = adObj.optString("link");
				if(!StringUtils.isEmpty(uri)) {
					try {
						ad.intent = Intent.parseUri(uri, 0);
					} catch (URISyntaxException e) {
						ad.intent = null;//eat
					}
					if(ad.intent != null) {
						if (type == AdType.HOME_APP) {
							String logo = adObj.optString("logo");
							if (!StringUtils.isEmpty(logo)) {
								ad.icon = ImageLoader.getInstance().loadImageSync(logo, AdManager.imageOptions);
								if (ad.icon == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						} else {
							String banner = adObj.optString("banner");
							if (!StringUtils.isEmpty(banner)) {
								ad.banner = ImageLoader.getInstance().loadImageSync(banner, AdManager.imageOptions);
								if (ad.banner == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						}
						if (ad != null) {
							//update uri when necessary
							String pkg = ad.intent.getPackage();
							if(StringUtils.isEmpty(pkg)) {
								String data = ad.intent.getDataString();
								if(data != null && data.startsWith("market")) {
									//try to set market by ourselves
									if(AppUtils.isInstalled(PrivateApp.getContext(), "com.mobile.indiapp")) {
										pkg = "com.mobile.indiapp";
									} else {
										if(AppUtils.isInstalled(PrivateApp.getContext(), "com.android.vending")) {
											pkg = "com.android.vending";
										} 
									}
									if(!StringUtils.isEmpty(pkg)) {
										ad.intent.setPackage(pkg);
									}
								}
							}
							//get text
							JSONObject txt = adObj.optJSONObject("txt");
							if(txt != null) {
								ad.title = txt.optString("title");
								ad.summary = txt.optString("body");
							}
							// 999 marks ads configured by the business data
							ad.type = 999;
							AdManager.cachedAds.put(type, ad);
						} else {
							AdManager.cachedAds.remove(type);
						}
					}
				}
			} else {
				AdManager.cachedAds.remove(type);
			}
			
			//4.
			type = AdType.BOOST_BANNER;
			adObj = adJson.optJSONObject(type.toString());
			ad = new IntentAd();
			if(adObj != null) {
				String uri = adObj.optString("link");
				if(!StringUtils.isEmpty(uri)) {
					try {
						ad.intent = Intent.parseUri(uri, 0);
					} catch (URISyntaxException e) {
						ad.intent = null;//eat
					}
					if(ad.intent != null) {
						if (type == AdType.HOME_APP) {
							String logo = adObj.optString("logo");
							if (!StringUtils.isEmpty(logo)) {
								ad.icon = ImageLoader.getInstance().loadImageSync(logo, AdManager.imageOptions);
								if (ad.icon == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						} else {
							String banner = adObj.optString("banner");
							if (!StringUtils.isEmpty(banner)) {
								ad.banner = ImageLoader.getInstance().loadImageSync(banner, AdManager.imageOptions);
								if (ad.banner == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						}
						if (ad != null) {
							//update uri when necessary
							String pkg = ad.intent.getPackage();
							if(StringUtils.isEmpty(pkg)) {
								String data = ad.intent.getDataString();
								if(data != null && data.startsWith("market")) {
									//try to set market by ourselves
									if(AppUtils.isInstalled(PrivateApp.getContext(), "com.mobile.indiapp")) {
										pkg = "com.mobile.indiapp";
									} else {
										if(AppUtils.isInstalled(PrivateApp.getContext(), "com.android.vending")) {
											pkg = "com.android.vending";
										} 
									}
									if(!StringUtils.isEmpty(pkg)) {
										ad.intent.setPackage(pkg);
									}
								}
							}
							//get text
							JSONObject txt = adObj.optJSONObject("txt");
							if(txt != null) {
								ad.title = txt.optString("title");
								ad.summary = txt.optString("body");
							}
							// 999 marks ads configured by the business data
							ad.type = 999;
							AdManager.cachedAds.put(type, ad);
						} else {
							AdManager.cachedAds.remove(type);
						}
					}
				}
			} else {
				AdManager.cachedAds.remove(type);
			}
			
			//5.
			type = AdType.ALBUM_BANNER;
			adObj = adJson.optJSONObject(type.toString());
			ad = new IntentAd();
			if(adObj != null) {
				String uri = adObj.optString("link");
				if(!StringUtils.isEmpty(uri)) {
					try {
						ad.intent = Intent.parseUri(uri, 0);
					} catch (URISyntaxException e) {
						ad.intent = null;//eat
					}
					if(ad.intent != null) {
						if (type == AdType.HOME_APP) {
							String logo = adObj.optString("logo");
							if (!StringUtils.isEmpty(logo)) {
								ad.icon = ImageLoader.getInstance().loadImageSync(logo, AdManager.imageOptions);
								if (ad.icon == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						} else {
							String banner = adObj.optString("banner");
							if (!StringUtils.isEmpty(banner)) {
								ad.banner = ImageLoader.getInstance().loadImageSync(banner, AdManager.imageOptions);
								if (ad.banner == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						}
						if (ad != null) {
							//update uri when necessary
							String pkg = ad.intent.getPackage();
							if(StringUtils.isEmpty(pkg)) {
								String data = ad.intent.getDataString();
								if(data != null && data.startsWith("market")) {
									//try to set market by ourselves
									if(AppUtils.isInstalled(PrivateApp.getContext(), "com.mobile.indiapp")) {
										pkg = "com.mobile.indiapp";
									} else {
										if(AppUtils.isInstalled(PrivateApp.getContext(), "com.android.vending")) {
											pkg = "com.android.vending";
										} 
									}
									if(!StringUtils.isEmpty(pkg)) {
										ad.intent.setPackage(pkg);
									}
								}
							}
							//get text
							JSONObject txt = adObj.optJSONObject("txt");
							if(txt != null) {
								ad.title = txt.optString("title");
								ad.summary = txt.optString("body");
							}
							// 999 marks ads configured by the business data
							ad.type = 999;
							AdManager.cachedAds.put(type, ad);
						} else {
							AdManager.cachedAds.remove(type);
						}
					}
				}
			} else {
				AdManager.cachedAds.remove(type);
			}
			
			//6.
			type = AdType.ALBUM_BROWSE_BANNER;
			adObj = adJson.optJSONObject(type.toString());
			ad = new IntentAd();
			if(adObj != null) {
				String uri = adObj.optString("link");
				if(!StringUtils.isEmpty(uri)) {
					try {
						ad.intent = Intent.parseUri(uri, 0);
					} catch (URISyntaxException e) {
						ad.intent = null;//eat
					}
					if(ad.intent != null) {
						if (type == AdType.HOME_APP) {
							String logo = adObj.optString("logo");
							if (!StringUtils.isEmpty(logo)) {
								ad.icon = ImageLoader.getInstance().loadImageSync(logo, AdManager.imageOptions);
								if (ad.icon == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						} else {
							String banner = adObj.optString("banner");
							if (!StringUtils.isEmpty(banner)) {
								ad.banner = ImageLoader.getInstance().loadImageSync(banner, AdManager.imageOptions);
								if (ad.banner == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						}
						if (ad != null) {
							//update uri when necessary
							String pkg = ad.intent.getPackage();
							if(StringUtils.isEmpty(pkg)) {
								String data = ad.intent.getDataString();
								if(data != null && data.startsWith("market")) {
									//try to set market by ourselves
									if(AppUtils.isInstalled(PrivateApp.getContext(), "com.mobile.indiapp")) {
										pkg = "com.mobile.indiapp";
									} else {
										if(AppUtils.isInstalled(PrivateApp.getContext(), "com.android.vending")) {
											pkg = "com.android.vending";
										} 
									}
									if(!StringUtils.isEmpty(pkg)) {
										ad.intent.setPackage(pkg);
									}
								}
							}
							//get text
							JSONObject txt = adObj.optJSONObject("txt");
							if(txt != null) {
								ad.title = txt.optString("title");
								ad.summary = txt.optString("body");
							}
							// 999 marks ads configured by the business data
							ad.type = 999;
							AdManager.cachedAds.put(type, ad);
						} else {
							AdManager.cachedAds.remove(type);
						}
					}
				}
			} else {
				AdManager.cachedAds.remove(type);
			}
			
			//7.
			type = AdType.BROWSER_BANNER;
			adObj = adJson.optJSONObject(type.toString());
			ad = new IntentAd();
			if(adObj != null) {
				String uri = adObj.optString("link");
				if(!StringUtils.isEmpty(uri)) {
					try {
						ad.intent = Intent.parseUri(uri, 0);
					} catch (URISyntaxException e) {
						ad.intent = null;//eat
					}
					if(ad.intent != null) {
						if (type == AdType.HOME_APP) {
							String logo = adObj.optString("logo");
							if (!StringUtils.isEmpty(logo)) {
								ad.icon = ImageLoader.getInstance().loadImageSync(logo, AdManager.imageOptions);
								if (ad.icon == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						} else {
							String banner = adObj.optString("banner");
							if (!StringUtils.isEmpty(banner)) {
								ad.banner = ImageLoader.getInstance().loadImageSync(banner, AdManager.imageOptions);
								if (ad.banner == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						}
						if (ad != null) {
							//update uri when necessary
							String pkg = ad.intent.getPackage();
							if(StringUtils.isEmpty(pkg)) {
								String data = ad.intent.getDataString();
								if(data != null && data.startsWith("market")) {
									//try to set market by ourselves
									if(AppUtils.isInstalled(PrivateApp.getContext(), "com.mobile.indiapp")) {
										pkg = "com.mobile.indiapp";
									} else {
										if(AppUtils.isInstalled(PrivateApp.getContext(), "com.android.vending")) {
											pkg = "com.android.vending";
										} 
									}
									if(!StringUtils.isEmpty(pkg)) {
										ad.intent.setPackage(pkg);
									}
								}
							}
							//get text
							JSONObject txt = adObj.optJSONObject("txt");
							if(txt != null) {
								ad.title = txt.optString("title");
								ad.summary = txt.optString("body");
							}
							// 999 marks ads configured by the business data
							ad.type = 999;
							AdManager.cachedAds.put(type, ad);
						} else {
							AdManager.cachedAds.remove(type);
						}
					}
				}
			} else {
				AdManager.cachedAds.remove(type);
			}
			
			//8.
			type = AdType.BROWSER_BROWSE_BANNER;
			adObj = adJson.optJSONObject(type.toString());
			ad = new IntentAd();
			if(adObj != null) {
				String uri = adObj.optString("link");
				if(!StringUtils.isEmpty(uri)) {
					try {
						ad.intent = Intent.parseUri(uri, 0);
					} catch (URISyntaxException e) {
						ad.intent = null;//eat
					}
					if(ad.intent != null) {
						if (type == AdType.HOME_APP) {
							String logo = adObj.optString("logo");
							if (!StringUtils.isEmpty(logo)) {
								ad.icon = ImageLoader.getInstance().loadImageSync(logo, AdManager.imageOptions);
								if (ad.icon == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						} else {
							String banner = adObj.optString("banner");
							if (!StringUtils.isEmpty(banner)) {
								ad.banner = ImageLoader.getInstance().loadImageSync(banner, AdManager.imageOptions);
								if (ad.banner == null) {
									ad = null;//image not loaded, no ad
								}
							}else{
								ad =null;//when resource not ready, add for 'No ad'
							}
						}
						if (ad != null) {
							//update uri when necessary
							String pkg = ad.intent.getPackage();
							if(StringUtils.isEmpty(pkg)) {
								String data = ad.intent.getDataString();
								if(data != null && data.startsWith("market")) {
									//try to set market by ourselves
									if(AppUtils.isInstalled(PrivateApp.getContext(), "com.mobile.indiapp")) {
										pkg = "com.mobile.indiapp";
									} else {
										if(AppUtils.isInstalled(PrivateApp.getContext(), "com.android.vending")) {
											pkg = "com.android.vending";
										} 
									}
									if(!StringUtils.isEmpty(pkg)) {
										ad.intent.setPackage(pkg);
									}
								}
							}
							//get text
							JSONObject txt = adObj.optJSONObject("txt");
							if(txt != null) {
								ad.title = txt.optString("title");
								ad.summary = txt.optString("body");
							}
							// 999 marks ads configured by the business data
							ad.type = 999;
							AdManager.cachedAds.put(type, ad);
						} else {
							AdManager.cachedAds.remove(type);
						}
					}
				}
			} else {
				AdManager.cachedAds.remove(type);
			}
		}
		AdManager.isLoading = false;
	}
}
