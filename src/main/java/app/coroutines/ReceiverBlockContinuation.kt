@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda that runs [block] with [receiver]; the argument it is invoked with is ignored.
 */
class ReceiverBlockContinuation(
  val block: suspend (Any?) -> Any?,
  val receiver: Any?,
  actualContinuation: Continuation<Any?>
) : SuspendLambda(2, actualContinuation), Function2<Any?, Continuation<Any?>, Any?> {
  @JvmField
  var label = 0

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    ReceiverBlockContinuation(block, receiver, completion as Continuation<Any?>)

  /**
   * Label 0 runs the block and moves to 1, so a resume of this continuation lands in branch 1 and
   * returns the block's result; any other label means resume came before invoke.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
    0 -> {
      // A failed start result is rethrown before the block runs.
      result.getOrThrow()
      // this starts execution
      label = 1
      (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
    }

    1 -> {
      // this completes it with normal result
      result.getOrThrow()
    }

    else -> error("call to 'resume' before 'invoke' with coroutine")
  }

  /**
   * Each invoke builds a fresh instance, so the label state machine always starts at 0.
   */
  override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
    (create(value, completion) as ReceiverBlockContinuation).invokeSuspend(Result.success(Unit))
}
