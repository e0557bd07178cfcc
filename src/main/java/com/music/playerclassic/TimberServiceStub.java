/*
 * Binder server-side dispatcher for the music playback service: a concrete subclass implements the
 * ITimberService methods, and this class turns incoming transactions into calls on them. The
 * constructor registers the object under the interface descriptor string, so that asInterface,
 * called in the same process, returns the object itself instead of building a proxy. onTransact
 * picks a branch by transaction code and checks the descriptor token. It reads the arguments in a
 * fixed order, calls the matching method, and writes a no-exception header followed by any result.
 * Codes it does not handle go to Binder's own handling.
 */
package com.music.playerclassic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.music.playerclassic.helpers.MusicPlaybackTrack;

/**
 * Left abstract because every ITimberService operation is supplied by a subclass, and this class
 * only supplies the marshalling. The one descriptor string used throughout must be identical in
 * the constructor, in asInterface and in every enforceInterface call, or local lookup and the
 * token check stop matching.
 */
public abstract class TimberServiceStub extends Binder implements ITimberService {

    public TimberServiceStub() {
        // Registers this object as the local interface for the descriptor, so queryLocalInterface
        // with the same string returns it. Without this, asInterface would wrap even an in-process
        // instance in a proxy and route every call through parcels.
        attachInterface(this, "com.music.playerclassic.ITimberService");
    }

    /**
     * A null binder gives null. A binder that lives in this process and carries an ITimberService
     * local interface is returned directly, with no marshalling. Any other binder, including one
     * whose local interface is of another type, is wrapped in a TimberServiceProxy that sends
     * calls across the binder.
     */
    public static ITimberService asInterface(IBinder localInstance) {
        ITimberService result;

        if (localInstance == null) {
            result = null;
        } else {
            IInterface localInterface = localInstance.queryLocalInterface("com.music.playerclassic.ITimberService");
            if (localInterface != null && localInterface instanceof ITimberService)
                result = (ITimberService) localInterface;
            else
                result = new TimberServiceProxy(localInstance);
        }

        return result;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = true;

        switch (code) {
            // Answers the standard descriptor query with the interface name. No enforceInterface
            // is done here, because this request carries no interface token.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.music.playerclassic.ITimberService");
            }
            break;

            // Cases are not in numeric order; the switch only needs each code to match the one the
            // caller sends. Arguments arrive as a long array, an int, a long and an int, read in
            // exactly that order before openQueue is called.
            case 2: {
                // Consumes the interface token at the head of the parcel and throws
                // SecurityException if it names another interface. It has to come first, since the
                // argument reads that follow start after the token.
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long[] _arg0 = data.createLongArray();
                int _arg1 = data.readInt();
                long _arg2 = data.readLong();
                int _arg3 = data.readInt();
                this.openQueue(_arg0, _arg1, _arg2, _arg3);
                // The caller reads the exception header before any result, so even void methods
                // must write it. A method that returns a value writes it after this header.
                reply.writeNoException();
            }
            break;

            // A single string argument; readString yields null if the caller wrote null.
            case 1: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                String _arg0 = data.readString();
                this.openFile(_arg0);
                reply.writeNoException();
            }
            break;

            case 8: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long[] _arg0 = data.createLongArray();
                int _arg1 = data.readInt();
                long _arg2 = data.readLong();
                int _arg3 = data.readInt();
                // Same argument layout as openQueue, so the two branches must stay in step with
                // their callers' write order.
                this.enqueue(_arg0, _arg1, _arg2, _arg3);
                reply.writeNoException();
            }
            break;

            case 12: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                // The two ints are passed in the order they were read; swapping the reads would
                // swap the arguments.
                this.moveTrack(_arg0, _arg1);
                reply.writeNoException();
            }
            break;

            case 9: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _arg0 = data.readInt();
                this.setQueuePosition(_arg0);
                reply.writeNoException();
            }
            break;

            case 42: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _arg0 = data.readLong();
                int _arg1 = data.readInt();
                // The long is read before the int because that is the order the caller writes
                // them.
                boolean _result = this.enqueueAt(_arg0, _arg1);
                reply.writeNoException();
                // Booleans travel as ints: 1 for true and 0 for false.
                reply.writeInt(((_result) ? (1) : (0)));
            }
            break;

            case 3: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                this.play();
                reply.writeNoException();
            }
            break;

            case 4: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                this.pause();
                reply.writeNoException();
            }
            break;

            case 5: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                this.togglePlayback();
                reply.writeNoException();
            }
            break;

            case 7: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                this.cycleRepeat();
                reply.writeNoException();
            }
            break;

            case 15: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                boolean _result = this.isPlaying();
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
            }
            break;

            case 16: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long[] _result = this.getQueue();
                reply.writeNoException();
                // writeLongArray writes a length of -1 for a null array, so a caller using
                // createLongArray gets null back rather than an empty array.
                reply.writeLongArray(_result);
            }
            break;

            case 17: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _arg0 = data.readInt();
                // The int read from data is passed on as the index, and the long result follows
                // the no-exception header.
                long _result = this.getTrackIdAt(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 18: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _result = this.getQueuePosition();
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 19: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _result = this.getQueueSize();
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 20: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _arg0 = data.readInt();
                int _result = this.getMediaTypeAt(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 21: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _result = this.getShuffleMode();
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 22: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int[] _result = this.getShuffleOrder();
                reply.writeNoException();
                // Handled like getQueue: the length comes first, and a null array is written as
                // length -1.
                reply.writeIntArray(_result);
            }
            break;

            case 23: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _result = this.getDuration();
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 24: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _result = this.getPosition();
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 25: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _arg0 = data.readLong();
                // The long result from seekTo is sent back after the header, so the caller
                // receives whatever value seekTo returns.
                long _result = this.seekTo(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 26: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _arg0 = data.readLong();
                this.setSleepTimer(_arg0);
                reply.writeNoException();
            }
            break;

            case 27: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _result = this.getPlaybackPosition();
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 28: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                MusicPlaybackTrack _result = this.getCurrentTrack();
                reply.writeNoException();

                // A nullable parcelable is sent with a leading flag: 1 followed by the track's
                // fields, or 0 alone when there is no current track. The caller must read the flag
                // before trying to rebuild the object.
                if (_result != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value, which a
                    // parcelable may use to release resources it no longer needs after writing.
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }

            }
            break;

            case 29: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _arg0 = data.readInt();
                // Same null-flag encoding as getCurrentTrack, applied to the track at the given
                // index.
                MusicPlaybackTrack _result = this.getTrackAt(_arg0);
                reply.writeNoException();

                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }

            }
            break;

            case 30: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _result = this.getTrackId();
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 31: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _result = this.getAlbumId();
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 32: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _result = this.getArtistId();
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 33: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _result = this.getNextTrackId();
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 34: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _arg0 = data.readLong();
                // A long is read and passed on, and the long result from lookupPosition is written
                // back.
                long _result = this.lookupPosition(_arg0);
                reply.writeNoException();
                reply.writeLong(_result);
            }
            break;

            case 35: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                String _result = this.getTrackName();
                reply.writeNoException();
                // writeString accepts null, so a missing name reaches the caller as null rather
                // than raising an error here.
                reply.writeString(_result);
            }
            break;

            case 36: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                String _result = this.getAlbumName();
                reply.writeNoException();
                reply.writeString(_result);
            }
            break;

            case 37: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                String _result = this.getArtistName();
                reply.writeNoException();
                reply.writeString(_result);
            }
            break;

            case 38: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                String _result = this.getAlbumArtPath();
                reply.writeNoException();
                // Like the other name getters, this sends the string as is, and null is allowed.
                reply.writeString(_result);
            }
            break;

            case 39: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _result = this.getAudioSessionId();
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 13: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                this.next();
                reply.writeNoException();
            }
            break;

            case 14: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                this.prev();
                reply.writeNoException();
            }
            break;

            case 10: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _arg0 = data.readInt();
                this.removeTrackAt(_arg0);
                reply.writeNoException();
            }
            break;

            case 40: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _arg0 = data.readInt();
                int _arg1 = data.readInt();
                // The two ints are read in caller order and passed as the first and second
                // arguments, and the int result is written back.
                int _result = this.getNextPosition(_arg0, _arg1);
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 41: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                long _arg0 = data.readLong();
                // The int from indexOfId is returned unchanged, with whatever value the method
                // uses when the id is not found.
                int _result = this.indexOfId(_arg0);
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 43: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _result = this.getPlaybackState();
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 44: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _result = this.getShuffleState();
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 45: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _result = this.getNextShuffle();
                reply.writeNoException();
                reply.writeInt(_result);
            }
            break;

            case 6: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                // Any nonzero int counts as true, so a caller writing 2 still turns repeat on;
                // only 0 means false.
                boolean _arg0 = data.readInt() != 0;
                this.setRepeat(_arg0);
                reply.writeNoException();
            }
            break;

            case 46: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                // Decoded the same way as setRepeat: any nonzero int is true.
                boolean _arg0 = data.readInt() != 0;
                this.setShuffle(_arg0);
                reply.writeNoException();
            }
            break;

            case 11: {
                data.enforceInterface("com.music.playerclassic.ITimberService");
                int _arg0 = data.readInt();
                // Unlike setRepeat, which takes a boolean, this takes an int mode that is passed
                // on without range checks.
                this.setRepeatMode(_arg0);
                reply.writeNoException();
            }
            break;

            // Unrecognised codes go to Binder, which handles its own system codes and returns
            // false for the rest. That tells the caller the transaction was not understood.
            default: {
                result = super.onTransact(code, data, reply, flags);
            }
            break;
        }

        // Still true unless the default branch replaced it, so every recognised code reports
        // success here. Exceptions thrown by the service methods propagate out of onTransact
        // instead of being written into the reply.
        return result;
    }
}
