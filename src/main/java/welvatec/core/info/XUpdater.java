/*
 * XInfo subtype that can wrap another XInfo's map, so both read and write the same entries.
 */
package welvatec.core.info;

public class XUpdater extends XInfo{

	public XUpdater(){
		super();
	}
	
	public XUpdater( final int size ){
		super( size );
	}

	public XUpdater( final XInfo info ){
		setInternalMap( info.getInternalMap() );
	}

}
