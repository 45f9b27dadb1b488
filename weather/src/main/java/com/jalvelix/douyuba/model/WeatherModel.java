/*
 * Maps a weather reply into nested read-only beans: current conditions with air quality and wind,
 * today's six life indexes, a list of time sections, a list of coming days and three ad lists of
 * Banner. No setters or constructors exist, so code shown here never changes a model once it is
 * built. Weather codes sit in SectionBean.status and FutureBean.icon, which
 * BaseActivity.getWeatherIconId can turn into drawables.
 */
package com.jalvelix.douyuba.model;

import java.util.List;

/**
 * The getLocationInfo answer: current conditions, today's life indexes, time sections, coming
 * days and ads.
 */
public class WeatherModel {
    /**
     * The only identifier kept; the model has no city or town name fields, so a caller must keep
     * the names it asked for.
     */
    private String city_id;
    private CurrentBean current;
    private TodayBean today;
    private List<SectionBean> section;
    private List<FutureBean> future;
    private AdsBean ads;

    public String getCity_id() {
        return city_id;
    }

    public CurrentBean getCurrent() {
        return current;
    }

    public TodayBean getToday() {
        return today;
    }

    public List<SectionBean> getSection() {
        return section;
    }

    public List<FutureBean> getFuture() {
        return future;
    }

    public AdsBean getAds() {
        return ads;
    }

    /**
     * Every current reading is a String, including aqi, pm25, temperature and wind_scale, so
     * numbers must be parsed before they can be compared or summed.
     */
    public static class CurrentBean {
        private String aqi;
        private String pm25;
        private String quality;
        private String temperature;
        private String text;
        private String wind_direction;
        private String wind_scale;

        public String getAqi() {
            return aqi;
        }

        public String getPm25() {
            return pm25;
        }

        public String getQuality() {
            return quality;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getText() {
            return text;
        }

        public String getWind_direction() {
            return wind_direction;
        }

        public String getWind_scale() {
            return wind_scale;
        }
    }

    /**
     * today holds nothing but the suggestion block; the temperatures of the day come from section
     * and future instead.
     */
    public static class TodayBean {
        private SuggestionBean suggestion;

        public SuggestionBean getSuggestion() {
            return suggestion;
        }

        /**
         * Six indexes, each an IndexBean; one that nothing assigns stays null, so check it before
         * reading brief or details.
         */
        public static class SuggestionBean {
            private IndexBean dressing;
            private IndexBean uv;
            private IndexBean car_washing;
            private IndexBean flu;
            private IndexBean sport;
            private IndexBean travel;

            public IndexBean getDressing() {
                return dressing;
            }

            public IndexBean getUv() {
                return uv;
            }

            public IndexBean getCar_washing() {
                return car_washing;
            }

            public IndexBean getFlu() {
                return flu;
            }

            public IndexBean getSport() {
                return sport;
            }

            public IndexBean getTravel() {
                return travel;
            }

            /**
             * One life index: a short verdict and its explanation.
             */
            public static class IndexBean {
                private String brief;
                private String details;

                public String getBrief() {
                    return brief;
                }

                public String getDetails() {
                    return details;
                }
            }
        }
    }

    /**
     * One part of today: time, temperature and weather code.
     */
    public static class SectionBean {
        private String time;
        private String temperature;
        /**
         * An int weather code, not a drawable id: 12 gives the rain icon through
         * BaseActivity.getWeatherIconId, while temperature beside it stays text.
         */
        private int status;

        public String getTime() {
            return time;
        }

        public String getTemperature() {
            return temperature;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * One coming day: weekday, date, weather code and its high and low.
     */
    public static class FutureBean {
        private String day;
        private String date;
        /**
         * Also a weather code rather than a resource id; through BaseActivity.getWeatherIconId, 22
         * gives snow and 40 the unknown icon.
         */
        private int icon;
        /**
         * max and min are ints here, whereas CurrentBean and SectionBean keep temperatures as text
         * and CityModel keeps its max and min as text too.
         */
        private int max;
        private int min;

        public String getDay() {
            return day;
        }

        public String getDate() {
            return date;
        }

        public int getIcon() {
            return icon;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }
    }

    /**
     * Three independent Banner lists; any of them may be null when nothing assigns it, so each is
     * checked on its own before use.
     */
    public static class AdsBean {
        private List<Banner> lists;
        private List<Banner> ad1;
        private List<Banner> ad2;

        public List<Banner> getLists() {
            return lists;
        }

        public List<Banner> getAd1() {
            return ad1;
        }

        public List<Banner> getAd2() {
            return ad2;
        }
    }
}
