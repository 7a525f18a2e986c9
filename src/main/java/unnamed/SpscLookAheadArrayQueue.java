/*
 * Unbounded single-producer, single-consumer queue built from linked, same-size
 * AtomicReferenceArray buffers. offer and offerPair fill slots in producerBuffer and publish
 * producerIndex with lazySet; poll clears each slot it takes so the producer can reuse it. When no
 * room is left, the producer links a new buffer through the old buffer's extra last slot and marks
 * its own slot JUMP, and the consumer follows that link. Buffer fields are plain, so the code
 * relies on one offering thread and one polling thread. Only offer, offerPair, peek, poll, size,
 * isEmpty and clear work; the other Queue methods throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscLookAheadArrayQueue<T> implements Queue<T> 
	{
	/**
	 * Upper bound on lookAheadStep, taken from the system property of that name; the default is
	 * 4096 if it is unset or not a number.
	 */
	public static final int LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
	public int lookAheadStep;
	/**
	 * Offers at indices below this limit write without reading the buffer, because an earlier
	 * look-ahead found the slots up to it empty.
	 */
	public long producerLimit;
	public int producerMask;    // 生产者用来寻址的Mask
	public int consumerMask;    // 消费者用来寻址的Mask
	public AtomicReferenceArray<Object> producerBuffer;  // 存放生产者数据的数组
	public AtomicReferenceArray<Object> consumerBuffer;  // 存放消费者数据的数组，初始时与 producerBuffer 指向同一个数组
	public final AtomicLong producerIndex;               // 自增序号，每次生产递增
	public final AtomicLong consumerIndex;               // 自增序号，每次消费递增
	/**
	 * Left in an old slot to say that this index, and everything after it, lives in the buffer
	 * linked from the old buffer's last slot.
	 */
	public static final Object JUMP = new Object();

	public SpscLookAheadArrayQueue(int capacity) 
		{
		int actualCapacity = ErrorHandler2.nextPowerOfTwo(capacity);//必须为2的n次方
		int mask = actualCapacity - 1;
        // One slot beyond the power-of-two size, kept for the link; for example, 16 gives mask 15
        // and 17 slots.
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<Object>(actualCapacity + 1);
        this.producerBuffer = buffer;
        this.producerMask = mask;                    //数组长度-1，且数组长度为2的n次方
        // A quarter of the capacity, clamped to between 1 and LOOKAHEAD_STEP: 16 slots give 4, and
        // 2 slots give 1.
        this.lookAheadStep = Math.max(1, Math.min(actualCapacity / 4, LOOKAHEAD_STEP));

        this.consumerBuffer = buffer;
        this.consumerMask = mask;
        this.producerLimit = mask - 1L;
        producerIndex = new AtomicLong();            //生产者自增序号
        consumerIndex = new AtomicLong();            //消费者自增序号
		}
	@Override
	public boolean add(T element) 
		{
        throw new UnsupportedOperationException();
		}
	@Override
	public boolean addAll(Collection<? extends T> c) 
		{
        throw new UnsupportedOperationException();
		}
	public final long getConsumerIndex() 
		{
        return consumerIndex.get();
		}
	//清空数组
	@Override
	public void clear() 
		{
        // Continues until poll finds nothing and the indices match.
        do {
        } while (poll() != null || !isEmpty());
		}
	@Override
	public boolean contains(Object o) 
		{
        throw new UnsupportedOperationException();
		}
	@Override
	public boolean containsAll(Collection<?> c) 
		{
        throw new UnsupportedOperationException();
		}
	public final long getProducerIndex() 
		{
        return producerIndex.get();
		}
	@Override
	public T element() 
		{
        throw new UnsupportedOperationException();
		}
	/**
	 * Adds two elements and always returns true. If the slot two ahead is empty, both go into the
	 * current buffer; otherwise both go into a new linked buffer at the same offsets, and JUMP
	 * takes the first one's old slot. It neither reads nor changes producerLimit.
	 */
	public boolean offerPair(T one, T two) 
		{
        // 生产者的队列直接赋值给临时变量
        AtomicReferenceArray<Object> buffer = producerBuffer;
        // 生产者 自增序号
        long index = getProducerIndex();
        // 临时Mask
        int mask = this.producerMask;
        // 向前寻址 2
        long lookAheadElementOffset = index + 2;
        // 判断锁定项是否有数据在队列中
        if (null == buffer.get(calcWrappedOffset(lookAheadElementOffset, mask)))
        	{
        	// 寻址到队列的指定槽位
            int offset1 = calcWrappedOffset(index, mask);
            // 放入元素
            buffer.lazySet(calcWrappedOffset(index + 1, mask), two);
            // two is stored before one, so a consumer that sees one will find two already in the
            // next slot.
            buffer.lazySet(offset1, one);
            // 生产序号+2
            producerIndex.lazySet(lookAheadElementOffset);
            return true;
        	}
        else
            {
            // 创建新队列
            AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(buffer.length());
            // 新队列赋值给生产队列
            producerBuffer = newBuffer;
            // 寻址老队列的指定槽位
            int offsetInOld = calcWrappedOffset(index, mask);
            // 放入两个元素
            newBuffer.lazySet(calcWrappedOffset(index + 1, mask), two);
            // Both elements are written before the link and the JUMP mark, so a consumer that
            // reads JUMP finds them in place.
            newBuffer.lazySet(offsetInOld, one);
            // 修改老队列的最后一位为新队列
            buffer.lazySet(buffer.length() - 1, newBuffer);
            // 老队列当前槽位标记为跳转
            buffer.lazySet(offsetInOld, JUMP);
            // 生产序号+2
            producerIndex.lazySet(lookAheadElementOffset);
            return true;
            }
		}
	//检查数组是否为空
	@Override
	public boolean isEmpty() 
		{
		long currProducerIndex = getProducerIndex();
		long currConsumerIndex = getConsumerIndex();
		return currProducerIndex == currConsumerIndex;
		}
	@Override
	public Iterator<T> iterator() 
		{
		throw new UnsupportedOperationException();
		}
	//生产并添加元素 实现原理同 生产双元素
	@Override
	public boolean offer(T element) 
		{
        // 生产者的队列直接赋值给临时变量
		AtomicReferenceArray<Object> buffer = producerBuffer;
        // 生产者 自增序号
        long index = producerIndex.get();
        // 临时Mask
        int mask = producerMask;
        // 寻址到队列的指定槽位
        int offset = calcWrappedOffset(index, mask);
        // 判断生产者自增序号是否小于生产上限
        if(index < producerLimit) 
        	{
            // 添加元素
        	buffer.lazySet(offset, element);
        	// 序号+1
            producerIndex.lazySet(index + 1);
            return true;
        	}
        // 递增长度向前寻址
        long lookAheadStep = this.lookAheadStep;
        // Past the limit, the producer checks lookAheadStep slots ahead and, if that slot is
        // empty, moves the limit next to it. For example, with 16 slots, step 4 and index 14, it
        // checks 18 & 15 = 2, and the limit becomes 17.
        int lookAheadOffset = calcWrappedOffset(index + lookAheadStep, mask);
        // 判断锁定项是否有数据在队列中
        if (null == buffer.get(lookAheadOffset))
        	{
            // 更新生产上限
            producerLimit = index + lookAheadStep - 1L;
            // 当前元素放入队列内
            buffer.lazySet(offset, element);
            // 指针递增
            producerIndex.lazySet(index + 1L);
            return true;
        	}
        // 生产序号+1
        long currentIndex = index + 1L;
        // 寻址下一个槽位
        int currentOffset = calcWrappedOffset(currentIndex, mask);
        // 判断下一个槽位是否为空
        if (null == buffer.get(currentOffset))
        	{
            // The look-ahead slot is taken but the next slot is free, so the element still fits.
            // The limit is unchanged, so the next offer checks again.
            buffer.lazySet(offset, element);
            producerIndex.lazySet(currentIndex);
            return true;
      		}
        else
        	{
            // 创建队列长度为老队列的新队列
        	AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(buffer.length());
            // 将新队列赋值给生产数据的Buffer
            producerBuffer = newBuffer;
            // 生产上限+队列容量
            producerLimit = index + mask - 1L;
            // 向新队列放入数据
            newBuffer.lazySet(offset, element);
            // 老队列的最后一个数据改为新的队列内容
            buffer.lazySet(buffer.length() - 1, newBuffer);
            // 老队列当前槽位标记为跳转
            buffer.lazySet(offset, JUMP);
            // 生产者自增序号+1
            producerIndex.lazySet(currentIndex);
            // offer never rejects; it grows into a new buffer instead.
            return true;
        	}
		}
	/**
	 * Reads without removing and returns null when empty. Meeting JUMP still switches
	 * consumerBuffer to the linked buffer.
	 */
	@Override
	public T peek() 
		{
		// 取得消费者的buffer
        AtomicReferenceArray<Object> buffer = consumerBuffer;
        // 取得当前消费者自增的序号
        long index = consumerIndex.get();
        // 寻址到队列的指定槽位
        int offset = calcWrappedOffset(index, consumerMask);
        // 获得一个元素
        Object e = buffer.get(offset);
        // 判断元素是否在新的数组内
        if(e == JUMP) 
        	{
        	// 设置新的数组
            AtomicReferenceArray<Object> nextBuffer = nextBuffer(buffer);
            // 从新的数组获得元素
            return (T) nextBuffer.get(calcWrappedOffset(index, consumerMask));
        	}
        return (T) e;
		}

	/**
	 * Takes the element at the consumer index, clears its slot and advances the index. On JUMP it
	 * first moves to the linked buffer and reads the same offset there.
	 */
	@Override
	public T poll() 
		{
		// 获取当前的消费者数组
        AtomicReferenceArray<Object> buffer = consumerBuffer;
        // 获取消费者的序号
        long index = consumerIndex.get();
        // 寻址到队列的指定槽位
        int offset = calcWrappedOffset(index, consumerMask);
        // 获得一个元素
        Object e = buffer.get(offset);
        // 判断元素是否在新的数组内
        boolean isNextBuffer = e == JUMP;
        // 非空且不是跳转标记
        if(null != e && !isNextBuffer) 
        	{
        	// 将当前寻址槽替换为null
            buffer.lazySet(offset, null);
            // 消费者自增序号+1
            consumerIndex.lazySet(index+1);
            // 之前的元素
            return (T) e;
        	}
        else if (isNextBuffer) 
            {
            // 获取下一个数组 (跳转数组)
            AtomicReferenceArray<Object> nextBuffer = nextBuffer(buffer);
            // 从当前跳转数组内寻址到队列的指定槽位
            offset = calcWrappedOffset(index, consumerMask);
            // 获取下一数组的元素
            Object n = nextBuffer.get(offset);
            // 如果元素不为空
            if(null != n) 
            	{
            	// 将当前寻址槽替换为null
                nextBuffer.lazySet(offset, null);
                // 消费者自增序号+1
                consumerIndex.lazySet(index+1);
                // 之前的元素
                return (T)n;
            	}
            }
        // Null for an empty slot, or after JUMP when the linked slot is still empty; in that case
        // the index stays the same but consumerBuffer has already moved.
        return null;
		}
	@Override
	public boolean remove(Object o) 
		{
        throw new UnsupportedOperationException();
		}
	@Override
	public boolean removeAll(Collection<?> c) 
		{
        throw new UnsupportedOperationException();
		}
	@Override
	public boolean retainAll(Collection<?> c) 
		{
        throw new UnsupportedOperationException();
		}
	@Override
	public int size() 
		{
		// Re-reads the consumer index until it is unchanged around the producer read, so the
		// difference comes from one consistent pair of values; it is then cast to int.
		long after      = getConsumerIndex();
        long size;
        while (true) 
        	{
            final long before = after;
            final long currentProducerIndex = getProducerIndex();
            after = getConsumerIndex();
            if (before == after) 
                {
                size = currentProducerIndex - after;
                break;
            	}
        	}
		return (int) size;
		}
	@Override
	public Object[] toArray() 
		{
        throw new UnsupportedOperationException();
		}
	@Override
	public <E> E[] toArray(E[] a) 
		{
        throw new UnsupportedOperationException();
		}
	@Override
	public T remove() 
		{
        throw new UnsupportedOperationException();
		}
	//计算寻址
	private static int calcWrappedOffset(long index, int mask)
		{
        // Wraps the growing index into the array; for example, mask 15 maps index 37 to 5. Because
        // mask is the length minus 2, the link slot is never returned.
        return (int)index & mask;
		}
	//根据当前的数组寻址指向下一个数组，并设为消费者数组
	private AtomicReferenceArray<Object> nextBuffer(AtomicReferenceArray<Object> buffer) 
		{
        // The linked buffer becomes the consumer's, and every later peek and poll reads from it.
        final AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) buffer.get(buffer.length()-1);
        consumerBuffer = nextBuffer;
        return nextBuffer;
		}
	}
