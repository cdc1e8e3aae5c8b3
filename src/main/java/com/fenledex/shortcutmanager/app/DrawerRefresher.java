/*
 * Runnable that asks the DrawerActivity's drawer fragment to refresh, on whichever thread runs it.
 */
package com.fenledex.shortcutmanager.app;

class DrawerRefresher implements Runnable{
	
	DrawerActivity drawerActivity;
	DrawerRefresher(DrawerActivity act){
		drawerActivity = act;
	}
			public void run(){
				drawerActivity.getDrawerFragment().refresh();
				
				}
}
