/*
 * Serializes report events into binary packets. packByName encodes an event from its table entry,
 * and packByValue encodes one with a fixed layout per event id. Both hand the payload to
 * wrapPacket, which puts the public fields in front, computes a CRC32 over both, and adds a
 * 13-byte header. All state lives on the shared singleton. initialized must be true before any
 * packing. loadPublicFields needs eventMap and publicName set so it can resolve publicEntry, which
 * wrapPacket uses for the public fields.
 */
package report;

import android.content.ContentValues;

import device.QueryResult;
import util.ByteEncoder;
import util.EventMap;
import util.Logger2;
import util.PacketWriter;
import reporting.Reporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public class ReportPacker
{
    /**
     * Created lazily by getInstance using double-checked locking on the class.
     */
    public static ReportPacker instance;

    /**
     * Written into each packet header as a 4-byte int.
     */
    public int reportType;
    public String publicName;
    public boolean initialized;

    /**
     * When null, packByName logs a warning and returns null.
     */
    public EventMap<String, QueryResult> eventMap;
    /**
     * Must be non-null whenever publicEntry is set or Reporter is enabled, because wrapPacket and
     * loadPublicFields write into it.
     */
    public ContentValues publicValues;
    /**
     * When null, wrapPacket falls back to PacketWriter's default fields.
     */
    public QueryResult publicEntry;


    public static ReportPacker getInstance()
    {
        if ( instance == null )
        {
            synchronized ( ReportPacker.class )
            {
                if ( instance == null )
                {
                    instance = new ReportPacker();
                }
            }
        }

        return instance;
    }

    /**
     * 新增值序列化
     */
    public final byte[] packByName( String event, ContentValues value )
    {
        // When Logger2.isDebuggin is set, this throws so misuse shows up at once; otherwise it
        // logs and returns null.
        if ( !this.initialized )
        {
            if ( Logger2.isDebuggin )
            {
                throw new RuntimeException( "init fail ,请确保初始化后调用上报接口 !" );
            }

            Logger2.logError( "DataParseHandler ,initJsonData fail" );

            return null;
        }

        try
        {

            if ( this.eventMap == null )
            {
                Logger2.logWarn( "未检查到kfmt.dat文件，不可上报数据，" + event );

                return null;
            }

            QueryResult entry = this.eventMap.get( event );
            if ( entry == null )
            {
                Logger2.logWarn( "埋点表中未找到" + event );

                return null;
            }
            // A null result means the entry could not be serialized with these values.
            byte[] data = PacketWriter.writeEntry( entry, value );

            // 序列化
            if ( data == null )
            {
                Logger2.logWarn( entry.message + "序列化失败" );
                return null;
            }

            return wrapPacket(data);

        }
        catch ( IOException e )
        {
            Logger2.logException( e );
        }

        return null;
    }

    /**
     * 新增值序列化
     */
    public final byte[] packByValue( int eventId, ContentValues value )
    {
        if ( !this.initialized )
        {
            if ( Logger2.isDebuggin )
            {
                throw new RuntimeException( "init fail ,请确保初始化后调用上报接口 !" );
            }

            Logger2.logError( "DataParseHandler ,initJsonData fail" );

            return null;
        }

        try
        {

            ByteArrayOutputStream writer = new ByteArrayOutputStream();
            // 埋点标识
            writer.write( ByteEncoder.encodeShort( (short)eventId ) );
            // Ids 83 and 84 write one string, 85 an int and a string, 86 a string and two longs,
            // and 87 three strings; any other id writes only the id. A missing numeric key makes
            // ContentValues return null, and unboxing it throws, which the catch below logs before
            // returning null.
            switch (eventId)
            {
                case 83 :
                PacketWriter.writeString( writer, value.getAsString( "extra" ) );
                break;
                case 84 :
                PacketWriter.writeString( writer, value.getAsString( "extra" ) );
                break;
                case 85 :
                writer.write( ByteEncoder.encodeInt( value.getAsInteger( "err_code" ) ) );
                PacketWriter.writeString( writer, value.getAsString( "msg" ) );
                break;
                case 86 :
                PacketWriter.writeString( writer, value.getAsString( "activity_name" ) );
                writer.write( ByteEncoder.encodeLong(  value.getAsLong("resume_time")) );
                writer.write( ByteEncoder.encodeLong(  value.getAsLong("pause_time")) );
                break;
                case 87 :
                PacketWriter.writeString( writer, value.getAsString( "expid" ) );
                PacketWriter.writeString( writer, value.getAsString( "event" ) );
                PacketWriter.writeString( writer, value.getAsString( "msg" ) );
                break;
                default: break;
            }

            writer.flush();
            writer.close();

            byte[] data = writer.toByteArray();
            if ( data == null )
            {
                Logger2.logWarn( eventId + "序列化失败" );
                return null;
            }

            return wrapPacket(data);

        }
        catch ( Exception e )
        {
            Logger2.logException( e );
        }

        return null;
    }

    public final byte[] wrapPacket(byte[] data) throws IOException
    {
        ByteArrayOutputStream writer = new ByteArrayOutputStream();

        // 公共字段
        byte[] publicValueBytes = null;
        if ( this.publicEntry != null )
        {
            // Before every packet, _uptime is refreshed to the current epoch seconds as an int,
            // and _sessionid to the current session.
            if (Reporter.isEnabled())
            {
                // 最新上报动态参数
                this.publicValues.put( "_uptime", (int) ( System.currentTimeMillis() / 1000 ) );
                this.publicValues.put( "_sessionid", StatsReporter.getInstance().sessionId );

            }

            if ( Reporter.isAutoPostEnabled() )
            {
                this.publicValues.put( "uptime", (int) ( System.currentTimeMillis() / 1000 ) );
            }
            publicValueBytes = PacketWriter.writeEntry( this.publicEntry, this.publicValues );

        }
        else{
            Logger2.logInfo( "未解析成功.dat文件公共字段，将加载预置字段" );
            publicValueBytes = PacketWriter.buildDefaultFields();
        }

        if ( publicValueBytes == null )
        {
            Logger2.logWarn( "公共字段为空，不能上报" );
            return null;
        }

        // Covers the public fields plus the payload, without the header.
        int packLength = publicValueBytes.length + data.length;

        writer.write( publicValueBytes );
        writer.write( data );
        writer.flush();


        data = writer.toByteArray();
        writer.close();

        // 计算校验值
        CRC32 crc = null;
        try
        {
            crc = new CRC32();
            // The checksum covers the public fields and payload, not the header written below.
            crc.update( data );

        }
        catch ( Exception e )
        {
            crc = null;
            Logger2.logException( e );
        }

        writer = new ByteArrayOutputStream();
        // 长度
        writer.write( ByteEncoder.encodeShort( (short) ( packLength + 13 ) ) );
        // 版本号
        writer.write( ByteEncoder.encodeByte( (byte) 0x01 ) );
        // 上报标识
        writer.write( ByteEncoder.encodeInt( this.reportType ) );
        // 序列化类型标识
        writer.write( ByteEncoder.encodeShort( (short) 2 ) );
        // 校验值
        if ( crc != null )
        {

            // CRC32 keeps its value in the low 32 bits of a long, so the int cast keeps every
            // checksum bit.
            writer.write( ByteEncoder.encodeInt( (int) crc.getValue() ) );

        }
        else
        {
            // Zero stands in for the checksum only when computing it threw.
            writer.write( ByteEncoder.encodeInt( 0 ) );
        }

        writer.write( data );
        writer.flush();

        byte[] ret = writer.toByteArray();
        writer.close();
        return ret;
    }

    /**
     * Resolves the public-field entry named by publicName and, when Reporter is enabled, merges
     * the listener's values into publicValues. It must run after eventMap and publicName are set,
     * or wrapPacket will use the default fields.
     */
    public final void loadPublicFields()
    {
        if ( !this.initialized )
        {
            if ( Logger2.isDebuggin )
            {
                throw new RuntimeException( "init fail ,please check !" );
            }

            Logger2.logError( "DataParseHandler ,initJsonData fail" );

            return;
        }

        if ( this.eventMap != null )
        {

            this.publicEntry = this.eventMap.get( publicName );
            if ( this.publicEntry == null ){
                Logger2.logWarn( "公共字段获取为空，请检查时是否放入.dat文件，或者init时传入的publicName是否正确，如果只使用分析功能，不上报数据，可以忽略该条日志" );
            }

            // The listener's values are cleared only when an event table is present.
            Reporter.getListener().clearValues();
        }

        if ( Reporter.isEnabled() )
        {
            this.publicValues.putAll( Reporter.getListener().buildValues() );
        }

    }

}
