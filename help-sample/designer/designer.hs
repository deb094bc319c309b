<?xml version='1.0' encoding='UTF-8' ?>
<!DOCTYPE helpset
  PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN"
         "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<helpset version="2.0">
  <title>Designer Help</title>
  <maps>
    <homeID>HID_DEFAULT_START_PAGE.HLP</homeID>
    <mapref location="designer.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>designerTOC.xml</data>
  </view>
  <view>
    <name>Index</name>
    <label>Index</label>
    <type>javax.help.IndexView</type>
    <data>designerIndex.xml</data>
  </view>
  <view>
    <name>Search</name>
    <label>Search</label>
    <type>javax.help.SearchView</type>
    <data engine="com.quadetro.framework.help.logic.search.ASearchEngine">luceneindex</data>
  </view>
  <view>
    <name>Favorites</name>
    <label>Favorites</label>
    <type>javax.help.FavoritesView</type>
  </view>
  <presentation default="true">
    <name>main</name>
    <size width="800" height="560"/>
    <location x="40" y="40"/>
    <title>Designer Help</title>
  </presentation>
</helpset>
