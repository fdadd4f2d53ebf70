/*
 * Keeps named snapshot sets in memory, built from producers configured in properties. init must
 * run first: it fills the producer array, and createSnapshot does nothing while that array is
 * null. createSnapshot stores one snapshot per producer, plus a timestamp, under a name.
 * returnSnapshot removes that entry, takes fresh snapshots and lets each producer write the
 * difference into one XInfo, along with both timestamps.
 */
package welvatec.core.snapshot.impl;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import welvatec.core.info.XInfo;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.snapshot.XSnapshot;
import welvatec.core.snapshot.XSnapshotProducer;
import welvatec.core.snapshot.XSnapshotTaker;
import welvatec.core.utils.XClass;

public class XSnapshotTakerImpl
	implements XSnapshotTaker, XLifeCycle
{
	private static final XLog sLogger = XLog.getLogger();
	private XSnapshotProducer[]      fProducers;
	private HashMap<String, Composite> fSnapshots;

	@Override
	public void init( String propertiesPrefix ) throws Exception {
		XProperties        properties     = XPropertiesManager.getInstance();
		String             producerPrefix = propertiesPrefix + "producer.";
		Collection<String> producerNames  = properties.getNames( producerPrefix );
		// i counts only the producers that were created, so a failed class leaves no gap in the
		// array. For example, with three names and one failure, i ends at 2 and the array is cut
		// to two entries.
		int i = 0;
		fProducers = new XSnapshotProducer[ producerNames.size() ];
		for( String name : producerNames ) {
			String className = properties.getString( producerPrefix + name );
			try {
				XSnapshotProducer producer = XClass.newInstance( XSnapshotProducer.class, className );
				fProducers[ i++ ] = producer;
				}
			catch( Throwable ex ) {
				sLogger.error( "Failed creating snapshot producer {0}.", className, ex );
				}
			}
		// Keep only the producers that could be created
		if( i < fProducers.length )
			fProducers = Arrays.copyOf( fProducers, i );
		}

	@Override
	public void shutdown() throws Exception {
		}

	@Override
	public synchronized void createSnapshot( String name ) {
		if( fProducers != null ) {
			if( fSnapshots == null )
				fSnapshots = new HashMap<>();
			Composite composite = new Composite( fProducers );
			// Reusing a name that has not yet been returned replaces the earlier snapshot.
			fSnapshots.put( name, composite );
			}
		}

	@Override
	public synchronized XInfo returnSnapshot( String name ) {
		XInfo out = new XInfo();
		if( fSnapshots != null ) {
			// Removing the entry means each snapshot can be returned only once, and an unknown or
			// already returned name yields an empty XInfo.
			Composite start = fSnapshots.remove( name );
			if( start != null ) {
				Composite end = new Composite( fProducers );
				// Start and end were built from the same producer array, so index i pairs each
				// producer with its own two snapshots.
				for( int i = 0; i < fProducers.length; i++ )
					fProducers[ i ].getInfo( start.fSnapshots[ i ], end.fSnapshots[ i ], out );
				out.put( DELTA_START_KEY, start.fDateTimeStamp );
				out.put( DELTA_END_KEY, end.fDateTimeStamp );
				}
			}
		return out;
		}

	private static final class Composite
	{
		/**
		 * Date and time when the snapshots were taken.
		 */
		private final Date fDateTimeStamp = new Date();

		/**
		 * A snapshot taken from each producer.
		 */
		private final XSnapshot[] fSnapshots;

		/**
		 * Construct an instance which encapsulates a {@link XSnapshot}
		 * instances the specified producers produce.
		 * @param producers The producers that will produce snapshots.
		 */
		private Composite( XSnapshotProducer[] producers ) {
			fSnapshots = new XSnapshot[ producers.length ];
			for( int i = 0; i < producers.length; i++ )
				fSnapshots[ i ] = producers[ i ].createSnapshot();
			}
		}
	}
