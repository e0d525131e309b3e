/*
 * Opens a control socket for the video screen and keeps reading from it with blocking I/O, so it
 * must run off the main thread, where Android forbids network access. The host:port comes from the
 * video.control.address system property, with a built-in default. The socket is kept in
 * activity.socket and its reader and writer in static VideoActivity fields. Both a successful and
 * a failed connect post what = 1 to frameHandler.
 */
package com.js.activity;

import android.os.Message;
import android.util.Log;

import com.js.utility.ResultHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

final class VideoSocketRunnable implements Runnable
{
	final VideoActivity activity;
	
	VideoSocketRunnable( VideoActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		String videoServer = System.getProperty("video.control.address", "192.168.1.1:2001");
		// The text before the first colon is the host and the rest is the port; a port that cannot
		// be parsed falls back to parseIntOrDefault's default.
		String remoteIp = videoServer.substring( 0, videoServer.indexOf( ":" ) );
		int remotePort = ResultHelper.parseIntOrDefault(
				videoServer.substring( videoServer.indexOf( ":" ) + 1 ) );
		Log.d( "gjz", "IP:"+remoteIp+":"+remotePort );
		
		try
		{
			activity.socket = new Socket( remoteIp, 
					remotePort );
			VideoActivity.reader = new BufferedReader( new InputStreamReader( 
					activity.socket.getInputStream() ) );
    		// autoflush true makes each println go out at once.
    		VideoActivity.writer = new PrintWriter( activity.socket.
    				getOutputStream(), true );
    		
    		Message m = new Message();
    		m.what = 1;
    		activity.frameHandler.sendMessage( m );
    	}
		
    	catch ( Exception e )
    	{
    		Message m = new Message();
    		m.what = 1;
    		activity.frameHandler.sendMessage( m );
    		return;
    	}
    	
    	char[] buffer = new char[256];
    	
    	// Loops until activity.running turns false, the stream ends or a read fails; each
    	// non-empty read or read error posts another what=1, and the read characters are not used.
    	while ( activity.running )
    	{
    		try 
    		{
				int n = VideoActivity.reader.read( buffer );
				if ( n < 0 )
					break;
				if ( n > 0 )
				{
					Message m = new Message();
	        		m.what = 1;
	        		activity.frameHandler.sendMessage( m );
				}
			} 
    		
    		catch ( Exception e) 
    		{
    			Message m = new Message();
        		m.what = 1;
        		activity.frameHandler.sendMessage( m );
        		break;
			}
    	}
	}
}
